package seldanor;

import java.util.logging.Level;

public class TrackDecoder extends ScaledValue {
	private transient int offset;
	private transient double scale;
	private transient double lastValue=Double.NEGATIVE_INFINITY;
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
	public void addPoint(double lastValue, double scale) {
		// repeated values are skipped
		if(lastValue!=this.lastValue) {
			super.addPoint(lastValue,scale);
			this.lastValue=lastValue;
			return;
		}
		AppLogger.getLogger().finer(MESSAGES[9]+scale+MESSAGES[10]+lastValue+"");
	}
	
	TrackDecoder(byte[] rawData) {
		int newRawLength=rawData.length;
		if(rawData.length%2==0) {
			newRawLength/=2;
		}else {
			throw new ArrayIndexOutOfBoundsException(MESSAGES[2]);
		}
		// little-endian 16-bit words
		int convert[] = new int[newRawLength];
		for(int i=0;i<convert.length;i++) {
			convert[i]=(0xff&rawData[i*2])|((0xff&rawData[i*2+1])<<8);
		}
		if(0xFFFF==(convert[0]&0xFFFF)){
			this.value=120/2D;
		}else{
			this.value=convert[0]/4D;
		}
		this.base=convert[1];
		if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
			System.out.format(MESSAGES[0], this.base,this.value,convert[0]);
		}
		this.addPoint(this.scale=(convert[3]&0xFFFF)/4D,this.offset=convert[2]);
		if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
			System.out.format(MESSAGES[6],this.scale,this.offset,2,convert[2],3,convert[3]);
		}
		// the upper nibble of each word selects how the datum is decoded
		for(int datumIndex=4;datumIndex<convert.length;datumIndex++) {
			int datumCode=(convert[datumIndex]&0xF000)>>12;
			switch(datumCode){
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					this.addPoint(this.scale+=(byte)(convert[datumIndex]>>8)/4D,this.offset-=(byte)convert[datumIndex]);
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[7], datumCode,this.scale,this.offset,datumIndex,convert[datumIndex]);
					}
					break;
				case 8:
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[5],datumCode,convert[datumIndex]&0x00FF,datumIndex,convert[datumIndex]);
					}
					break;
				case 10:
					this.addPoint(this.scale=(convert[datumIndex+1]&0xFFFF)/4D,this.offset=2*(convert[datumIndex]&0xFFF));
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[8],datumCode,this.scale,this.offset,datumIndex,convert[datumIndex],1+datumIndex,convert[1+datumIndex]);
					}
					++datumIndex;
					break;
				case 11:
					this.addPoint(this.scale=(convert[datumIndex+1]&0xFFFF)/4D,this.offset=4*(convert[datumIndex]&0xFFF));
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[8],datumCode,this.scale,this.offset,datumIndex,convert[datumIndex],1+datumIndex,convert[1+datumIndex]);
					}
					++datumIndex;
					break;
				case 12:
					this.addPoint(this.scale=(convert[datumIndex+1]&0xFFFF)/4D,this.offset=convert[datumIndex]|0xFFFFF000);
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[8],datumCode,this.scale,this.offset,datumIndex,convert[datumIndex],1+datumIndex,convert[1+datumIndex]);
					}
					++datumIndex;
					break;
				case 15:
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[4],datumCode,datumIndex,convert[datumIndex]);
					}
					datumIndex=convert.length;
					break;
				default:
					this.addPoint(this.scale=(convert[datumIndex+1]&0xFFFF)/4D,this.offset=convert[datumIndex]&0x0FFF);
					if(Debug.enabled&&AppLogger.getLogger().isLoggable(Level.FINEST)) {
						System.out.format(MESSAGES[8],datumCode,this.scale,this.offset,datumIndex,convert[datumIndex],1+datumIndex,convert[1+datumIndex]);
					}
					++datumIndex;
			}
		}
		for(int i=0;i<getPendingPoints().size();i++) {
			getPendingPoints().get(i).t=getPendingPoints().get(i).t-this.value;
		}
		
		for(int i=getPendingPoints().size()-1;i>=0;i--) {
			if(getPendingPoints().get(i).t<-30D) {
				getPendingPoints().remove(i);
			}
		}
		AppLogger.getLogger().fine(String.format(MESSAGES[1]+getPendingPoints().size()+MESSAGES[3]));
	}
	
}
