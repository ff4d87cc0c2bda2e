package seldanor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A FileInputStream that decodes the data block by block as it is read.
 */
public class DecodingFileInputStream extends FileInputStream
{
    private XteaCipher decoder; // Will decode the data on the fly.
    private byte[] buffer = new byte[32];
    private int bufferPos = 0;
    byte[] block = new byte[32];
    
    /**
     * Creates an instance of this class, wrapping an actual file for reading.
     * Uses 32 rounds.
     * @param fileName The full pathname of the file to be read.
     * @param key The encryption key
     * @throws FileNotFoundException
     */
    public DecodingFileInputStream (String fileName, byte[] key)
    throws FileNotFoundException
    {
        this (fileName, key, 32);
    }

    /**
     * Creates an instance of this class, wrapping an actual file for reading.
     * @param fileName The full pathname of the file to be read.
     * @param key The encryption key
     * @param rounds The number of cipher rounds per block.
     * @throws FileNotFoundException
     */
    public DecodingFileInputStream (String fileName, byte[] key, int rounds)
    throws FileNotFoundException
    {
        super(fileName);
        decoder = new XteaCipher(key, rounds);
    }
    
	/**
	 * Reads and decodes the next byte of data from the input stream.
	 */
    @Override
    public int read()
    throws IOException
    {
    	if (bufferPos == 0  ||  bufferPos == 32)
    	{
        	if (super.read(block) < 0)
        		return -1;
    		buffer = decoder.decryptBytes(block);
    		bufferPos = 0;
    	}
    	
        return buffer[bufferPos++] & 0xFF;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] other)
    throws IOException
    {
        return read(other, 0, other.length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] array, int offset, int length) throws IOException
    {
        int byteIndex = 0;
        if (available() > 0)
        {
            while (byteIndex < length)
            {
                if (0 < available())
                {
                    array[offset + byteIndex++] = (byte)read();
                }
                else
                {
                    break;
                }
            }
            return byteIndex;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Returns the estimated number of bytes available for further reading.
     */
	@Override
	public int available()
    throws IOException
    {
		return super.available() + (bufferPos == 0 ? 0 : 32 - bufferPos);
	}
}
