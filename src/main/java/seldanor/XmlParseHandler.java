package seldanor;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that passes elements, attributes and text to a tree of
 * element handlers.
 */
public class XmlParseHandler extends DefaultHandler
{
	protected Stack nodeStack;
	protected int depth;
	protected int level;
	protected XmlContentHandler handler;
	protected StringBuilder textBuffer = new StringBuilder();
	
	/**
	 * Initializes a new XmlParseHandler object.
	 * 
	 * @param handler The root element handler.
	 */
	public XmlParseHandler(XmlContentHandler handler)
	{
		super();
		
		this.handler = handler;
		level = -1;
		nodeStack = new Stack();
	}
	
	/**
	 * Specifies what to do when a new tag starts.
	 */
	@Override
	public void startElement(String uri,
							 String localName,
							 String qName,
							 Attributes attributes)
	{
		textBuffer.setLength(0);
		
		if (depth == 0)
		{
			handler.openTag(localName, attributes);
		} else
		{
			// First, ask the current handler for a handler of the child node
			XmlContentHandler childHandler = handler.getChild(localName, attributes);
			
			if (childHandler != null)
			{
				// Push the current handler onto the stack, so we can restore it later...
				HandlerStackEntry boundValue = new HandlerStackEntry(level, handler);
				nodeStack.push(boundValue);
				
				// ...and continue with the child handler
				handler = childHandler;
				
				level = depth;
				childHandler.openTag(localName, attributes);
			}
		}
		
		depth++;
	}
	
	/**
	 * Accumulates content of a tag.
	 */
	@Override
	public void characters(char[] buffer, int offset, int length)
	{
		// Append the characters to the buffer (we will add them later)
		textBuffer.append(buffer, offset, length);
	}
	
	/**
	 * Specifies what to do when a tag is closed.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
	{
		String text = textBuffer.toString().trim();
		depth--;
		
		if (depth == 0)
		{
			handler.setText(localName, text);
		} else
		{
			if (depth == level)
			{
				// Assign the text to the current handler
				handler.setText(localName, text);
				
				// Pop the previously pushed handler
				HandlerStackEntry boundValue = (HandlerStackEntry)nodeStack.pop();
				
				XmlContentHandler oldHandler = handler;
				handler = boundValue.getTarget();
				level = boundValue.getIndex();
				
				// Hand the finished child handler to the restored handler
				handler.addChild(localName, oldHandler);
			}
			else
			{
				handler.setAttribute(localName, text);
			}
		}
	}
	
	/**
	 * Handles warnings issued by the SAX parser.
	 */
	@Override
	public void warning(SAXParseException e) throws SAXException
	{
		AppLogger.getLogger().info(e.getMessage());
	}

	/**
	 * Handles errors issued by the SAX parser.
	 */
	@Override
	public void error(SAXParseException e) throws SAXException
	{
		AppLogger.getLogger().severe(e.getMessage());
	}

	/**
	 * Handles fatal errors issued by the SAX parser.
	 */
	@Override
	public void fatalError(SAXParseException e) throws SAXException
	{
		AppLogger.getLogger().severe(e.getMessage());
		throw e;
	}
}
