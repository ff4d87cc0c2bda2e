/*
 * Writes HTML as HTMLWriter does, but one constructor flag controls both line wrapping and
 * indentation. When the flag is false, getCanWrapLines reports false and indent() writes nothing,
 * so the output is neither wrapped nor indented.
 */
package seldanor;

import java.io.IOException;
import java.io.Writer;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLWriter;

public class WrappingHtmlWriter extends HTMLWriter {
	private boolean canWrapLines = true;

	public WrappingHtmlWriter(Writer writer, HTMLDocument document, int startIndex, int length, boolean enableWrapping) {
		super(writer, document, startIndex, length);
		this.canWrapLines = enableWrapping;
	}
	
	@Override
	protected boolean getCanWrapLines() {
		return this.canWrapLines;
	}
	
	@Override
	protected void indent() throws IOException {
		if(this.canWrapLines) {
			super.indent();
		}
	}
}
