/*
 * Decodes a byte buffer of little-endian 16-bit words into time/altitude points passed through
 * addPoint. It then shifts each pending point's time by the header value and drops points earlier
 * than -30. The constructor reads a four-word header, then walks the remaining words, where each
 * word's top four bits choose one of four actions: a relative step, an absolute point spanning two
 * words, a skipped word, or an end marker. The time and altitude fields carry the running position
 * from word to word, and lastTime lets addPoint drop a point whose time equals the one before.
 */
package seldanor;

import java.util.logging.Level;

public class TrackDecoder extends ScaledValue {
	private transient int altitude;
	private transient double time;
	/**
	 * Starts at negative infinity so a finite first time never matches it.
	 */
	private transient double lastTime=Double.NEGATIVE_INFINITY;
	private static final String[] MESSAGES;

	static {
		String[] encoded={"", "", "", "", "", "", "", "", "", "", ""};
		MESSAGES=new String[encoded.length];
		for(int index=0;index<encoded.length;index++) {
			MESSAGES[index]=decode(encoded[index]);
		}
	}

	// XOR with a repeating five-value key
	private static String decode(String text) {
		// Each char is XORed in place with the key chosen by its position modulo five, and the
		// result is interned.
		char[] chars=text.toCharArray();
		for(int i=0;i<chars.length;i++) {
			int key;
			switch(i%5) {
				case 0:
					key=17;
					break;
				case 1:
					key=62;
					break;
				case 2:
					key=65;
					break;
				case 3:
					key=111;
					break;
				default:
					key=118;
					break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}

	@Override
	public void addPoint(double time, double altitude) {
		// repeated values are skipped
		if(time!=this.lastTime) {
			super.addPoint(time,altitude);
			this.lastTime=time;
			return;
		}
		AppLogger.getLogger().finer(MESSAGES[9]+altitude+MESSAGES[10]+time+"");
	}
	
	TrackDecoder(byte[] rawData) {
		int wordCount=rawData.length;
		// An odd length is rejected before any word is read, and the header reads below need at
		// least eight bytes.
		if(rawData.length%2==0) {
			wordCount/=2;
		}else {
			throw new ArrayIndexOutOfBoundsException(MESSAGES[2]);
		}
		// little-endian 16-bit words
		int words[] = new int[wordCount];
		for(int i=0;i<words.length;i++) {
			// Masking stops sign extension, so bytes 0x34, 0x12 give 0x1234 and every word lies in
			// 0 to 65535.
			words[i]=(0xff&rawData[i*2])|((0xff&rawData[i*2+1])<<8);
		}
		// 0xFFFF gives a value of 60, while other words count quarters, so 240 also gives 60.0.
		if(0xFFFF==(words[0]&0xFFFF)){
			this.value=120/2D;
		}else{
			this.value=words[0]/4D;
		}
		this.base=words[1];
		if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
			System.out.format(MESSAGES[0], this.base,this.value,words[0]);
		}
		// Word 3 is the first time in quarters and word 2 the start altitude, and both seed the
		// running fields.
		this.addPoint(this.time=(words[3]&0xFFFF)/4D,this.altitude=words[2]);
		if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
			System.out.format(MESSAGES[6],this.time,this.altitude,2,words[2],3,words[3]);
		}
		// the upper nibble of each word selects how the datum is decoded
		for(int datumIndex=4;datumIndex<words.length;datumIndex++) {
			int datumCode=(words[datumIndex]&0xF000)>>12;
			switch(datumCode){
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					// For codes 0 to 7 the high byte is 0 to 127, so time never goes back; word
					// 0x04FE adds 1.0 to time and raises altitude by 2.
					this.addPoint(this.time+=(byte)(words[datumIndex]>>8)/4D,this.altitude-=(byte)words[datumIndex]);
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[7], datumCode,this.time,this.altitude,datumIndex,words[datumIndex]);
					}
					break;
				// Adds no point.
				case 8:
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[5],datumCode,words[datumIndex]&0x00FF,datumIndex,words[datumIndex]);
					}
					break;
				case 10:
					// Next word is the time, skipped by the increment below; 0xA064, 0x0028 give
					// altitude 200 at time 10.0.
					this.addPoint(this.time=(words[datumIndex+1]&0xFFFF)/4D,this.altitude=2*(words[datumIndex]&0xFFF));
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[8],datumCode,this.time,this.altitude,datumIndex,words[datumIndex],1+datumIndex,words[1+datumIndex]);
					}
					++datumIndex;
					break;
				case 11:
					this.addPoint(this.time=(words[datumIndex+1]&0xFFFF)/4D,this.altitude=4*(words[datumIndex]&0xFFF));
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[8],datumCode,this.time,this.altitude,datumIndex,words[datumIndex],1+datumIndex,words[1+datumIndex]);
					}
					++datumIndex;
					break;
				case 12:
					// Setting the upper bits makes the altitude negative, so 0xCFFF gives -1 and
					// 0xC000 gives -4096.
					this.addPoint(this.time=(words[datumIndex+1]&0xFFFF)/4D,this.altitude=words[datumIndex]|0xFFFFF000);
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[8],datumCode,this.time,this.altitude,datumIndex,words[datumIndex],1+datumIndex,words[1+datumIndex]);
					}
					++datumIndex;
					break;
				case 15:
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[4],datumCode,datumIndex,words[datumIndex]);
					}
					// Moving the index to the end stops the loop.
					datumIndex=words.length;
					break;
				default:
					// Codes 9, 13 and 14 take the low 12 bits as an unscaled altitude.
					this.addPoint(this.time=(words[datumIndex+1]&0xFFFF)/4D,this.altitude=words[datumIndex]&0x0FFF);
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[8],datumCode,this.time,this.altitude,datumIndex,words[datumIndex],1+datumIndex,words[1+datumIndex]);
					}
					++datumIndex;
			}
		}
		for(int i=0;i<getPendingPoints().size();i++) {
			// With value 60, a time of 10.0 becomes -50.0.
			getPendingPoints().get(i).t=getPendingPoints().get(i).t-this.value;
		}
		
		// Walking backwards keeps removals from shifting entries not yet checked.
		for(int i=getPendingPoints().size()-1;i>=0;i--) {
			if(getPendingPoints().get(i).t<-30D) {
				getPendingPoints().remove(i);
			}
		}
		AppLogger.getLogger().fine(String.format(MESSAGES[1]+getPendingPoints().size()+MESSAGES[3]));
	}
	
}
