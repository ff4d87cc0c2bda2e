/*
 * Extends the HTML editor kit's view factory so that IMG elements are rendered by a new ImageView,
 * while every other element gets the default view from HTMLFactory.
 */
package seldanor;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

/**
 * View factory implementation that creates a custom view for IMG elements.
 */
@SuppressWarnings("serial")
public class ImageAwareViewFactory extends HTMLEditorKit.HTMLFactory implements ViewFactory{

	/* (non-Javadoc)
	 * @see javax.swing.text.ViewFactory#create(javax.swing.text.Element)
	 */
	public View create(Element element) {
		Object o=element.getAttributes().getAttribute(StyleConstants.NameAttribute);
		// Elements whose name attribute is not an HTML.Tag skip the IMG check unless
		// ControlFlags.guard is nonzero.
		if ((ControlFlags.guard!=0)||(o instanceof HTML.Tag)) {
			HTML.Tag kind = (HTML.Tag) o;
			if (kind == HTML.Tag.IMG) {
				return new ImageView(element);
			}
		} 
		return super.create(element);
	}

}
