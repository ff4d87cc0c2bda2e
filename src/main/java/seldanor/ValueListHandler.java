/*
 * Collects the content of repeated child elements into a Vector while XML is read. openTag starts
 * a fresh list, and getChild hands the one shared ElementContentHandler to every child whose tag
 * matches childTag. addChild appends that handler's content as each child closes.
 */
package seldanor;

import java.util.Vector;

import org.xml.sax.Attributes;

public class ValueListHandler extends NullXmlHandler
{

	/**
	 * Shared by all matching children, so its content is read at each child's end before the next
	 * child overwrites it.
	 */
	protected ElementContentHandler childHandler;
	/**
	 * Stays null until openTag runs, so openTag must come before any addChild.
	 */
	Vector<ElementContent> items;
	private static final String childTag = decode("");

	public ValueListHandler()
	{
		super();
		childHandler = new ElementContentHandler();
	}

	@Override
	public void openTag(String name, Attributes attributes)
	{
		// Each opening tag replaces the list, so items from an earlier element are not carried
		// over.
		items = new Vector<>();
	}

	@Override
	public XmlContentHandler getChild(String name, Attributes attributes)
	{
		// Only elements named childTag are handled; any other name gets null.
		if(name.equals(childTag))
			return childHandler;
		else
			return null;
	}

	@Override
	public void addChild(String name, XmlContentHandler child)
	{
		// Children handled by other handlers are ignored.
		if(child == childHandler)
			items.add(childHandler.content);
	}

	// Strings are stored XOR-encoded with a repeating five-value key.
	private static String decode(String data) {
		char[] dataChars = data.toCharArray();
		for(int i = 0; i < dataChars.length; i++)
			dataChars[i] = (char)(dataChars[i] ^ switch0(i));
		return (new String(dataChars)).intern();
	}

	/**
	 * Gives the key value for position i mod 5; index 5, for example, reuses case 0.
	 */
	static int switch0(int i) {
		switch(i % 5) {
		default:
			return 65;

		case 0: // '\0'
			return 17;

		case 1: // '\001'
			return 61;

		case 2: // '\002'
			return 64;

		case 3: // '\003'
			return 10;
		}
	}
}
