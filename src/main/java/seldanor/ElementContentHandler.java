package seldanor;

import org.xml.sax.Attributes;

/**
 * Keeps everything an element holds (attributes, child element texts, its own text) as an
 * ElementContent.
 */
public class ElementContentHandler extends NullXmlHandler {
	ElementContent content;

	@Override
	public void openTag(String name, Attributes attributes) {
		content = new ElementContent();
		content.name = name;
		for (int i = 0; i < attributes.getLength(); i++)
			content.attributes.put(attributes.getLocalName(i), attributes.getValue(i));
	}

	@Override
	public void setAttribute(String name, String value) {
		content.values.put(name, value);
	}

	@Override
	public void setText(String name, String text) {
		content.text = text;
	}
}
