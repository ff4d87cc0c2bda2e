package seldanor;

import java.util.Date;

/**
 * One record that a load or download collects in its Session's items: a jump's date,
 * its numbers as the device stores them, and the offsets a track summary fills in.
 */
class DeviceRecord {
	public Date date;
	public int index, lowValue, highValue, position, dayOffset, slot, offset;
	public int offsetStart, offsetEnd, offsetMiddle, offsetSpan;

	@Override
	public String toString() {
		return "date=" + date + ", index=" + index + ", low=" + lowValue + ", high=" + highValue
				+ ", position=" + position + ", dayOffset=" + dayOffset + ", slot=" + slot
				+ ", offset=" + offset + ", offsets=" + offsetStart + "/" + offsetEnd + "/"
				+ offsetMiddle + "/" + offsetSpan;
	}
}
