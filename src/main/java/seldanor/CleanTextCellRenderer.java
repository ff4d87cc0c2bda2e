/*
 * Renders a table cell as cleaned text. AlternatingRowRenderer prepares the component first, then
 * the cell string is rewritten by four regular-expression replacements whose patterns come from a
 * static table built once when the class loads.
 */
package seldanor;

import java.awt.Component;

import javax.swing.JTable;

class CleanTextCellRenderer extends AlternatingRowRenderer {
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// hasFocus is forced to false, so the superclass never receives the table's focus state
		// for this cell.
		super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		// Replacements run in this order, each on the previous result: matches of entries 3, 1 and
		// 2 become a single space and matches of entry 0 are removed. The value must be a String,
		// since a null value throws NullPointerException.
		setText(((String) value).replaceAll(strings[3], " ").replaceAll(strings[1], " ").replaceAll(
				strings[0], "").replaceAll(strings[2], " "));
		return this;
	}

	private static transient final String strings[];
	// Decodes the XOR-encoded string table.
	static {
		// Slots are filled one per pass of the decode loop, 0, then 1, 2 and 3, and only after the
		// last one is the array published to strings.
		String[] decoded = new String[4];
		String[] target = decoded;
		int index = 0;
		String encoded = "";
		int next = -1;
		decode: while (true) {
			int current = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int end = length;
			char[] buffer = chars;
			int state;
			if (length == 1) {
				state = 0;
			} else {
				state = 1;
			}
			while (true) {
				if (state == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char ch = work[at];
						int key;
						// The key for each character repeats every five positions and is chosen by
						// pos mod 5.
						switch (pos % 5) {
						case 0:
							key = 121;
							break;
						case 1:
							key = 110;
							break;
						case 2:
							key = 94;
							break;
						case 3:
							key = 109;
							break;
						default:
							key = 80;
							break;
						}
						work[at] = (char) (ch ^ key);
						pos++;
						if (end != 0) {
							break;
						}
						work = buffer;
						at = end;
					}
					state = 1;
					continue;
				}
				if (end <= pos) {
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[index] = value;
						target = decoded;
						index = 2;
						encoded = "";
						next = 1;
						continue decode;
					case 1:
						target[index] = value;
						target = decoded;
						index = 3;
						encoded = "";
						next = 2;
						continue decode;
					case 2:
						target[index] = value;
						strings = decoded;
						break decode;
					default:
						target[index] = value;
						target = decoded;
						index = 1;
						encoded = "";
						next = 0;
						continue decode;
					}
				}
				state = 0;
			}
		}
	}
}
