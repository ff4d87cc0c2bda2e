/*
 * Extends HTMLDocument with one operation that swaps an element's attributes for a new set as a
 * single undoable change.
 */
package seldanor;

import java.util.Enumeration;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

public class StyledHtmlDocument extends HTMLDocument {

    public StyledHtmlDocument(StyleSheet styles) {
		super(styles);
	}

	public StyledHtmlDocument() {
	}

	private static final long serialVersionUID = -5548240064576545909L;

    /**
     * Null elem or set returns at once; tag must be non-null if the element holds any non-null
     * attribute.
     */
    public void replaceTagAttributes(Element elem, AttributeSet set, HTML.Tag tag) {
		if (elem == null || set == null)
			return;
		 try {
			 writeLock();
			 int offs0 = elem.getStartOffset();
			 int offs1 = elem.getEndOffset();
			 DefaultDocumentEvent ev = new DefaultDocumentEvent(offs0, offs1
					 - offs0, DocumentEvent.EventType.CHANGE);
			 AttributeSet attrs = set.copyAttributes();
			 // Created before the removals because the edit keeps a copy of the element's current
			 // attributes for undo.
			 ev.addEdit(new DefaultStyledDocument.AttributeUndoableEdit(elem, attrs,
					 false));
			 MutableAttributeSet attributes = (MutableAttributeSet)elem.getAttributes();
			 Enumeration<?> keys = attributes.getAttributeNames();
			 // Drop every non-null attribute whose value is not the given tag.
			 while (keys.hasMoreElements()) {
				 boolean test;
				 Object key = keys.nextElement();
				 Object attr = attributes.getAttribute(key);
				 // Compared by toString ignoring case: with tag P, an element holding name=P and
				 // class=x keeps name and loses class.
				 if (attr != null)
					 test = attr.toString().equalsIgnoreCase(tag.toString());
				 else
					 test = true;
				 if (!test) {
					 attributes.removeAttribute(key);
				 }
			 }
			 attributes.addAttributes(set);
			 // Events fire only once the set is rebuilt, while the write lock is still held.
			 ev.end();
			 fireChangedUpdate(ev);
			 fireUndoableEditUpdate(new UndoableEditEvent(this, ev));
		 } finally {
			 writeUnlock();
		 }
	}

}
