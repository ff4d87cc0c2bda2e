/*
 * HTML editor kit that creates views through ImageAwareViewFactory and documents of type
 * StyledHtmlDocument, each with its own style sheet layered over the kit's sheet.
 */
package seldanor;

import javax.swing.text.Document;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class StyledHtmlEditorKit extends HTMLEditorKit {
	private static final long serialVersionUID = 4815925079884259203L;
	public static int instanceCount;

	@Override
	public ViewFactory getViewFactory() {
		return new ImageAwareViewFactory();
	}

	@Override
	public Document createDefaultDocument() {
		return createDocument(getStyleSheet());
	}

	public Document createDocument(StyleSheet styles) {
		// The given sheet is wrapped in a fresh one, so rules added to one document do not spread
		// to the shared kit sheet.
		StyleSheet sheet = new StyleSheet();
		sheet.addStyleSheet(styles);
		StyledHtmlDocument document = new StyledHtmlDocument(
				sheet);
		document.setParser(getParser());
		// These settings govern background loading priority and how many parsed tokens are
		// buffered before they are flushed into the document.
		document.setAsynchronousLoadPriority(4);
		document.setTokenThreshold(100);
		return document;
	}
}
