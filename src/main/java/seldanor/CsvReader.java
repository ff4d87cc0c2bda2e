package seldanor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.text.NumberFormat;

class CsvReader extends BufferedReader {
	public static final int separator;

	static {

		int sep;
		try {
			// Locales that format 4.2 as "4,2" use the comma as decimal mark, so cells are split
			// on ';' there.
			sep = NumberFormat.getInstance().format(4.2).contains(",") ? ';' : ',';
		} catch (RuntimeException re) {
			throw re;
		}
		separator = sep;
	}

	public int lastChar = -4; // lastChar stores the last read character
	// used in readCell and in pushBack; the initial -4 means nothing has been
	// read yet, which makes pushBack inapplicable
	private boolean pushedBack;

	public String value;

	CsvReader(Reader in) {
		super(in);
	}

	public int readCell() throws IOException {
		if (pushedBack) {
			pushedBack = false;
			return lastChar;
		}
		value = "";
		while (true) {
			lastChar = read();
			if (lastChar == '\r' || lastChar == '\n') {
				// swallow the whole run of line breaks, then report a single '\n'
				do {
					// Mark before each read so reset() returns to the first character after the
					// breaks.
					mark(1);
					lastChar = read();
				} while (lastChar == '\r' || lastChar == '\n');
				reset();
				lastChar = '\n';
				return lastChar;
			}
			if (lastChar == -1 || lastChar == separator) {
				return lastChar;
			}
			if (lastChar != '"') {
				value += (char) lastChar;
				continue;
			}
			// quoted part: read up to the closing quote, "" stands for a literal quote
			while (true) {
				lastChar = read();
				if (lastChar == -1) {
					return lastChar;
				}
				if (lastChar != '"') {
					value += (char) lastChar;
					continue;
				}
				// A lone quote closes the quoted part; the character after it is read again as
				// unquoted text.
				mark(1);
				lastChar = read();
				if (lastChar != '"') {
					reset();
					break;
				}
				value += (char) lastChar;
				lastChar = -4;
			}
		}
	}

	public void pushBack() {
		if (lastChar != -4) {
			pushedBack = true;
		}
	}
}
