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

	public Document createDocument(StyleSheet paramStyleSheet) {
		StyleSheet localStyleSheet = new StyleSheet();
		localStyleSheet.addStyleSheet(paramStyleSheet);
		StyledHtmlDocument localHTMLDocument = new StyledHtmlDocument(
				localStyleSheet);
		localHTMLDocument.setParser(getParser());
		localHTMLDocument.setAsynchronousLoadPriority(4);
		localHTMLDocument.setTokenThreshold(100);
		return localHTMLDocument;
	}
}
