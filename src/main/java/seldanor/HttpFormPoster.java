/*
 * Assembles a form request body in an in-memory buffer and then sends it in one piece. Callers add
 * fields, signed fields and files in order, each written to the buffer after the boundary chosen
 * at construction. finishRequest must come last: it writes the closing boundary, opens the
 * connection with the buffer's exact size as fixed length, streams the bytes while reporting
 * progress, and returns the connection for reading the reply. The same boundary is sent in a
 * request header so the receiver can split the parts.
 */
package seldanor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Builds a request body in memory and sends it through an HttpURLConnection.
 * A listener, when present, is notified of the progress of the upload.
 */
public class HttpFormPoster {
	  /** The URL to send to */
	  URL url = null;
	  /** The request body is written to this stream */
	  ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	  /** Request parameters */
	  Map parameters = new HashMap();
	  /** The listener to be notified of the progress of the upload */
	  ProgressListener listener = null;
	  /** Optional value for an extra request header. */
	  StringBuffer extraHeaders = new StringBuffer();
	  /**
	   * A random number generator, used to create the boundary	   */
	  private static Random random = new Random();
	  /**
	   * Connect and read timeout in milliseconds.	  */
	  private int timeout = 0;
	  private static final String[] strings;
	  /**
	   * Three base-36 tokens from a shared Random make a clash with field content unlikely; the
	   * static block has filled strings before any instance initializer runs.
	   */
	  String boundary = strings[3] + randomToken() + randomToken() + randomToken();

	  static {
	      String[] values = new String[15];
	      values[0] = decode("");
	      values[1] = decode("");
	      values[2] = decode("");
	      values[3] = decode("");
	      values[4] = decode("");
	      values[5] = decode("");
	      values[6] = decode("");
	      values[7] = decode("");
	      values[8] = decode("");
	      values[9] = decode("");
	      values[10] = decode("");
	      values[11] = decode("");
	      values[12] = decode("");
	      values[13] = decode("");
	      values[14] = decode("");
	      strings = values;
	  }
	  public HttpFormPoster(URL url) throws Exception {
	      this.url = url;
	  }

	  public HttpFormPoster(String url) throws Exception {
	      this(new URL(url));
	  }

	  private void writeFieldHeader(String name) throws Exception {
	      this.writeNewline();
	      // Starts the part header after a line break, so it follows the boundary on its own line.
	      this.writeString(strings[9] + name + "");
	  }

	  public void addField(String name, String value) throws Exception {
	      this.writeBoundary();
	      this.writeFieldHeader(name);
	      // The first line break ends the header line and the second leaves the blank line that
	      // separates it from the value.
	      this.writeNewline();
	      this.writeNewline();
	      this.writeLine(value);
	  }

	  public String addFieldValue(String prefix, String name, String value) throws Exception {
	      this.writeBoundary();
	      this.writeFieldHeader(name);
	      this.writeNewline();
	      this.writeNewline();
	      this.writeLine(value);
	      return prefix + value;
	  }

	  public void addFileStream(String name, String fileName, InputStream stream, String contentType) throws Exception {
	      int flag = DecoderFlags.flag;
	      this.writeBoundary();
	      this.writeFieldHeader(name);
	      this.writeLine(strings[6] + fileName + "");
	      StringBuilder header = (new StringBuilder()).append(strings[5]);
	      String type = contentType;
	      // A null content type falls back to a default type string.
	      if (flag == 0) {
	         if (contentType == null) {
	             type = strings[4];
	         }
	      }

	      this.writeLine(header.append(type).toString());
	      this.writeNewline();
	      // File bytes are copied raw with notify false, so the listener hears only about the
	      // upload in finishRequest, not this copy.
	      this.copyStream(stream, this.buffer, false);
	      this.writeNewline();
	  }

	  public void addFile(String name, File file, String contentType) throws Exception {
	      // The whole path, not just the file name, is passed as the part's file name; the
	      // FileInputStream is closed by copyStream.
	      this.addFileStream(name, file.getPath(), new FileInputStream(file), contentType);
	  }

	  public String addObjectField(String prefix, String name, Object value) throws Exception {
	      return this.addFieldValue(prefix, name, value.toString());
	  }

	  public void addSignedField(String name, String privateKey, String data) throws Exception {
	      Signature signature = Signature.getInstance(strings[7]);
	      // The private key arrives as Base64 PKCS#8 bytes; both algorithm names come from the
	      // string table.
	      signature.initSign(KeyFactory.getInstance(strings[8]).generatePrivate(new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey))));
	      // getBytes() with no argument uses the platform default charset, so non-ASCII data can
	      // sign differently on different machines.
	      signature.update(data.getBytes());
	      this.addField(name, Base64Codec.encode(signature.sign()));
	  }

	  protected void writeString(String text) throws Exception {
	      // The same charset name is sent as a request header value in openConnection, keeping the
	      // body encoding and the declared encoding in step.
	      this.buffer.write(text.getBytes(strings[2]));
	  }

	  protected URLConnection openConnection(int length) throws Exception {
	      HttpURLConnection connection = (HttpURLConnection)this.url.openConnection();
	      // A timeout of 0, the default here, makes the connection wait without limit.
	      connection.setConnectTimeout(this.timeout);
	      connection.setReadTimeout(this.timeout);
	      // Fixed-length mode requires exactly length bytes to be written, which finishRequest
	      // ensures by passing the buffer size.
	      connection.setFixedLengthStreamingMode(length);
	      connection.setDoOutput(true);
	      connection.setUseCaches(false);
	      connection.setDoInput(true);
	      connection.setRequestMethod(strings[13]);
	      connection.setRequestProperty(strings[10], strings[2]);
	      connection.setRequestProperty(strings[12], strings[11] + this.boundary);
	      int flag = DecoderFlags.flag;
	      if (flag == 0) {
	          if (this.listener != null) {
	              // onStart receives the full body size, the value the later onProgress totals
	              // climb to.
	              this.listener.onStart(length);
	          }
	      }

	      if (this.extraHeaders.length() > 0) {
	          connection.setRequestProperty(strings[14], this.extraHeaders.toString());
	      }

	      return connection;
	  }

	  private void writeBoundary() throws Exception {
	      this.writeString(strings[0]);
	      this.writeString(this.boundary);
	  }

	  private void copyStream(InputStream input, OutputStream output, boolean notify) throws Exception {
	      int flag = DecoderFlags.flag;
	      byte[] chunk = new byte[5000];
	      int total = 0;

	      synchronized(input) {
	         while(true) {
	            // Reads up to 5000 bytes at a time; a 12000-byte body gives counts 5000, 5000 and
	            // 2000, and progress totals 5000, 10000 and 12000.
	            int count = input.read(chunk, 0, chunk.length);
	            if (count < 0) {
	               break;
	            }

	            output.write(chunk, 0, count);
	            while (flag != 0) {
	               output.write(chunk, 0, count);
	            }
	            total += count;

	            if (this.listener != null && notify) {
	               // Flushing before each report makes the total count bytes handed to the
	               // connection, not bytes still held in a stream buffer.
	               output.flush();
	               this.listener.onProgress(total);
	            }
	         }
	      }

	      output.flush();
	      // The input is closed after a full copy, so callers need not close streams passed to
	      // addFileStream.
	      input.close();
	  }

	  public URLConnection finishRequest() throws Exception {
	      int flag = DecoderFlags.flag;
	      this.writeBoundary();
	      // The closing marker is the boundary with the same prefix string appended after it,
	      // followed by a line break.
	      this.writeLine(strings[0]);
	      // Closing a ByteArrayOutputStream has no effect, so size and toByteArray below still
	      // work.
	      this.buffer.close();
	      URLConnection connection = this.openConnection(this.buffer.size());
	      ByteArrayInputStream body = new ByteArrayInputStream(this.buffer.toByteArray());
	      OutputStream output = connection.getOutputStream();

	      this.copyStream(body, output, true);
	      if (flag == 0) {
	         if (this.listener != null) {
	            this.listener.onComplete();
	         }

	         output.close();
	      }

	      return connection;
	  }
	  protected static String randomToken() {
	      // Base 36 keeps the token short; nextLong can be negative, so -1 becomes "-1" while 35
	      // becomes "z".
	      return Long.toString(random.nextLong(), 36);
	  }

	  protected void writeNewline() throws Exception {
	      this.writeString(strings[1]);
	  }

	  protected void writeLine(String text) throws Exception {
	      this.writeString(text);
	      this.writeNewline();
	  }

	  public void setTimeout(int timeout) {
	      // Affects only connections opened after the call, so it must come before finishRequest.
	      this.timeout = timeout;
	  }

	  /** XOR-decodes a string constant. */
	  private static String decode(String text) {
	      char[] chars = text.toCharArray();
	      int index = 0;
	      while (index < chars.length) {
	         int key;
	         switch (index % 5) {
	         case 0:
	            key = 11;
	            break;
	         case 1:
	            key = 51;
	            break;
	         case 2:
	            key = 117;
	            break;
	         case 3:
	            key = 33;
	            break;
	         default:
	            key = 58;
	            break;
	         }
	         chars[index] = (char) (chars[index] ^ key);
	         index++;
	      }
	      return new String(chars).intern();
	  }

}
