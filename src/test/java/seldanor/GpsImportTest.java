/*
 * Tests the track loader on text, CSV, XML and encrypted files, in a temporary folder made for
 * each test. Encrypted data is made here with an XTEA encryption that matches the program's
 * decryptor. It is read back through the decoding stream as records of two doubles, a float and a
 * long. For the XML sections, the test feeds each handler as a parser would and then parses an
 * empty root, so the record is built from what the handlers hold.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.helpers.AttributesImpl;

public class GpsImportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The 16 key bytes, used both by the encryption here and by the decoding stream.
	 */
	private static final byte[] KEY = "0123456789abcdef".getBytes();

	private File write(String name, String text) throws IOException {
		File f = folder.newFile(name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	// Text with a header: RecordLoader.java:70 splits on the hidden separator "", so each character is a
	// field; the date field "2" does not parse, which ends the file with an empty track.
	@Test
	public void textFileEndsAtTheHiddenSeparator() throws Exception {
		File f = write("track.txt", "header\n2011-05-21T14:03:09Z,47.1,8.2,500,0,0,0,0,0,1\n");
		Record r = new RecordLoader().parseTextRecords(f.getPath());
		assertEquals(1, r.notes.size());
		assertTrue(r.notes.get(0).segments.isEmpty());
	}

	@Test
	public void encryptedRecordsDecodeAsTheLoaderReadsThem() throws Exception {
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(plain);
		// Two records of 8 + 8 + 4 + 8 = 28 bytes, 56 in all, padded with zeros to 64 so that the
		// data fills whole 8-byte blocks.
		out.writeDouble(47.1); out.writeDouble(8.2); out.writeFloat(500f); out.writeLong(1000L);
		out.writeDouble(47.2); out.writeDouble(8.3); out.writeFloat(400f); out.writeLong(2000L);
		byte[] padded = new byte[64];
		System.arraycopy(plain.toByteArray(), 0, padded, 0, plain.size());
		File f = encrypt(padded);

		DecodingFileInputStream in = new DecodingFileInputStream(f.getPath(), KEY);
		// The 64 decoded bytes, padding included.
		assertEquals(64, in.available());
		DataInputStream reader = new DataInputStream(in);
		for (int i = 0; i < 2; i++) {
			assertEquals(47.1 + i * 0.1, reader.readDouble(), 1e-12);
			assertEquals(8.2 + i * 0.1, reader.readDouble(), 1e-12);
			assertEquals(500 - i * 100, reader.readFloat(), 0.0);
			assertEquals(1000L * (i + 1), reader.readLong());
		}
		// After two records, 8 zero bytes remain, fewer than the 28 a record needs, so the next
		// read ends in EOFException and the stream is then at its end.
		assertEndOfFile(reader);
		assertEquals(-1, in.read());
		reader.close();
	}

	@Test
	public void emptyEncryptedFileHasNoRecords() throws Exception {
		File f = folder.newFile("empty.bin");
		DecodingFileInputStream in = new DecodingFileInputStream(f.getPath(), KEY);
		assertEquals(0, in.available());
		assertEndOfFile(new DataInputStream(in));
		in.close();
	}

	// a file that cannot be read fails the import; it is not taken for an empty track
	@Test
	public void aTrackFileThatCannotBeReadIsAnError() {
		String gone = new File(folder.getRoot(), "gone").getPath();
		// Format 0 is text and 1 is CSV. An AssertionError from fail is not an Exception, so the
		// catch lets it through.
		for (int format = 0; format < 2; format++) {
			try {
				Record r = format == 0 ? new RecordLoader().parseTextRecords(gone) : new RecordLoader().parseCsvRecords(gone);
				fail("format " + format + " read " + r.notes.size() + " track(s)");
			} catch (Exception e) {
				assertTrue(e instanceof FileNotFoundException);
			}
		}
	}

	// XML: the section tags lookupStrings[3..6] (RecordLoader.java:235-241) are hidden, so no
	// section of the document is matched.
	@Test
	public void xmlFileMatchesNoHiddenSection() throws Exception {
		File f = write("track.gpx", "<gpx version=\"1.1\"><metadata><name>n</name></metadata>"
				+ "<wpt lat=\"47.1\" lon=\"8.2\"><ele>500</ele></wpt>"
				+ "<trk><trkseg><trkpt lat=\"47.1\" lon=\"8.2\"/></trkseg></trk></gpx>");
		Record r = new RecordLoader().parseXmlRecords(f.getPath());
		assertNull(r.detail);
		assertTrue(r.items.isEmpty() && r.entries.isEmpty() && r.notes.isEmpty());
	}

	@Test
	public void xmlSectionsGoToTheirRecordParts() throws Exception {
		AttributesImpl none = new AttributesImpl();
		RecordLoader loader = new RecordLoader();

		// Each section handler is opened and then handed to the loader as on its closing tag:
		// header, body, footer, then the track.
		loader.headerSection.openTag("metadata", none);
		loader.addChild("metadata", loader.headerSection);
		loader.bodySection.openTag("wpt", none);
		loader.addChild("wpt", loader.bodySection);
		AttributesImpl attrs = new AttributesImpl();
		// The footer's tag attribute k goes to the entry's attributes; the value set afterwards
		// goes to its values.
		attrs.addAttribute("", "k", "k", "CDATA", "v");
		loader.footerSection.openTag("extensions", attrs);
		loader.footerSection.setAttribute("note", "text");
		loader.addChild("extensions", loader.footerSection);

		Fixtures.feedTrack(loader, 2);

		// An empty root matches no section, so the record holds only what the handlers were fed.
		Record r = loader.parseXmlRecords(write("root.gpx", "<gpx/>").getPath());
		assertSame(loader.headerSection.entry, r.detail);
		assertEquals(PointType.WPT, r.items.get(0).type);
		assertEquals("v", r.entries.get(0).attributes.get("k"));
		assertEquals("text", r.entries.get(0).values.get("note"));
		// Two points in one segment; the second lies 0.001 degrees of latitude north of the first,
		// about 111.2 m.
		assertEquals(2, r.notes.get(0).segments.get(0).size());
		// the second point has its derived values from the first
		assertEquals(111.2, r.notes.get(0).segments.get(0).get(1).distance, 0.1);
	}

	/**
	 * Reads one more record: a short read must end in EOFException, and a full record fails the
	 * test.
	 */
	private static void assertEndOfFile(DataInputStream reader) throws IOException {
		try {
			reader.readDouble(); reader.readDouble(); reader.readFloat(); reader.readLong();
			throw new AssertionError("a record past the end");
		} catch (EOFException expected) {
		}
	}

	/** Encrypts with XTEA (32 rounds, 8-byte blocks, big-endian words) as XteaCipher decrypts. */
	private File encrypt(byte[] plain) throws IOException {
		// Key words are built big-endian; the top byte needs no mask, since the shift by 24 drops
		// its sign extension.
		int[] k = new int[4];
		for (int i = 0; i < 4; i++)
			k[i] = KEY[4 * i] << 24 | (KEY[4 * i + 1] & 0xff) << 16 | (KEY[4 * i + 2] & 0xff) << 8 | (KEY[4 * i + 3] & 0xff);
		byte[] data = plain.clone();
		// Each 8-byte block is two big-endian words enciphered in place; the length must be a
		// multiple of 8, which 64 is.
		for (int j = 0; j < data.length; j += 8) {
			int y = word(data, j), z = word(data, j + 4), sum = 0, delta = 0x9E3779B9;
			for (int n = 0; n < 32; n++) {
				// The y step uses k[sum & 3] before sum rises by delta, and the z step uses bits
				// 11 and 12 of sum after; int overflow wraps as the cipher needs.
				y += (z << 4 ^ z >>> 5) + (z ^ sum) + k[sum & 3];
				sum += delta;
				z += (y << 4 ^ y >>> 5) + (y ^ sum) + k[sum >>> 11 & 3];
			}
			put(data, j, y);
			put(data, j + 4, z);
		}
		File f = folder.newFile();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
		return f;
	}

	/**
	 * Reads four bytes big-endian; masking the lower three keeps their sign bits out.
	 */
	private static int word(byte[] b, int i) {
		return b[i] << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
	}

	/**
	 * Writes v big-endian; each byte cast keeps the low 8 bits of its shift.
	 */
	private static void put(byte[] b, int i, int v) {
		b[i] = (byte) (v >>> 24); b[i + 1] = (byte) (v >>> 16); b[i + 2] = (byte) (v >>> 8); b[i + 3] = (byte) v;
	}
}
