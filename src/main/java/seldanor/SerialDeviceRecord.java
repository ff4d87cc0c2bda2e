/*
 * A DeviceRecord with no members of its own; SerialRecordLoader fills one per record.
 */
package seldanor;

class SerialDeviceRecord extends DeviceRecord
{
    SerialDeviceRecord()
    {
    }
}
