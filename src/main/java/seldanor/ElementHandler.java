/*
 * Handles one XML element whose children are parsed by a single reused XmlConfigHandler. getChild
 * hands out that handler only for the tag held in tagName. When the parser returns it through
 * addChild, its info is stored in AppState.instance.entries, keyed by its firstText, unless
 * AppState.flag is set.
 */
package seldanor;

import org.xml.sax.Attributes;

public class ElementHandler extends NullXmlHandler
{
	protected XmlConfigHandler childHandler;

	public ElementHandler()
	{
		childHandler = new XmlConfigHandler();
	}

	// the child handler serves only the one tag
	@Override
	public XmlContentHandler getChild( String name, Attributes attributes )
	{
		// A null name would throw here. Any other tag gets null, so it is not handed to this
		// handler's child.
		if( name.equals( tagName ))
			return childHandler;
		return null;
	}

	@Override
	public void addChild( String name, XmlContentHandler child )
	{
		if( AppState.flag )
			return;
		// An identity check, so only the handler given out by getChild is recorded.
		if( child == childHandler )
			AppState.instance.entries.put( childHandler.info.firstText, childHandler.info );
	}
	/**
	 * Set once by the static block below, which XORs each character with a key that repeats every
	 * five positions.
	 */
	private static final String tagName;
	static {
		char[] chars = "".toCharArray();
		for( int k = 0, len = chars.length; k < len; ++k )
			chars[ k ] ^= ( k % 5 == 0 ? 0x64 :
				k % 5 == 1 ? 0x15 :
				k % 5 == 2 ? 0x30 :
				k % 5 == 3 ? 0x29 :
					0x46 );
		String decoded = new String( chars ).intern();
		tagName = decoded;
	}

}
