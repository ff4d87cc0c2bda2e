package seldanor;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * HTML list handler.
 * It wraps line-break-separated lines of selected text in list items of the
 * configured list type. If no text is selected, it will insert to caret.
 */
public class InsertListAction extends HTMLEditorKit.InsertHTMLTextAction {
    private static final long serialVersionUID = 972500364067149448L;

    protected EditorHost host;
    private HTML.Tag listTag;
    private HtmlListEditor tagResolver;
    private static final String[] strings;
    
    public InsertListAction(EditorHost host, String title, HTML.Tag listTag) {
    	super(title, "", listTag, HTML.Tag.LI);
        this.host = host;
        this.listTag = listTag;
        tagResolver = new HtmlListEditor(host);
    }

	/**
	 * Inserts the current list type.
	 */
	public void actionPerformed(ActionEvent e) {
    	try {
    		JEditorPane editor = host.getPane();
        	String selText = editor.getSelectedText();
        	
    		if (null == selText || selText.length() < 1) {
    			// no chars selected: insert at caret
    			int insertAt = host.getCaretPosition();

    			// determine whether we're in an outer list
    			HTML.Tag outerTag = null;
    			host.moveCaret(insertAt);
    			if (e.getActionCommand() != strings[6]) { 
    				HTML.Tag[] listTags = { HTML.Tag.OL, HTML.Tag.UL };
    				outerTag = tagResolver.findEnclosingTag(listTags);
    				if (null != outerTag) {
    					// already inside a list: show a notice instead of inserting
    					OptionDialog.showDialog(host.getWindow(),
    							Localizer.translate(strings[13]), true,
    							Localizer.translate(strings[9]));
    					return;
    				}
    			}

    			String tag = (HTML.Tag.OL == listTag) ? strings[4] : strings[8];
    			String tagClose = strings[12];

    			StringBuilder nestedHtml = new StringBuilder();

    			// if we are inside a list of this type start a new item
    			if (tagResolver.isInsideTag(listTag)) { 
    				nestedHtml.append(strings[15]);
    				getHTMLEditorKit(editor).insertHTML(host.getDocument(), insertAt, nestedHtml.toString(), 
    						0, 0, HTML.Tag.LI);
    			} else {
    				// Otherwise open a new list
    				nestedHtml.append("" + tag + strings[16] + tag + tagClose);
    				getHTMLEditorKit(editor).insertHTML(host.getDocument(), insertAt, nestedHtml.toString(), 
    						0, 0, listTag);
    			}

    			host.notifyChanged();
    			return;
    		}

    		// replace the selection by a list with one item per selected line
    		String tag = (listTag == HTML.Tag.OL) ? strings[4] : strings[8];
    		HTMLDocument doc = (HTMLDocument) editor.getDocument();
    		int selStart = editor.getSelectionStart();
    		int selEnd = editor.getSelectionEnd();
    		String text = doc.getText(selStart, selEnd - selStart);
    		StringBuilder listHtml = new StringBuilder();
    		String lineBreak = text.indexOf("\r") > -1 ? "\r" : "\n";
    		StringTokenizer lines = new StringTokenizer(text, lineBreak);
    		listHtml.append("" + tag + "");
    		while (lines.hasMoreTokens()) {
    			listHtml.append(strings[1]);
    			listHtml.append(lines.nextToken());
    			listHtml.append(strings[7]);
    		}
    		listHtml.append(strings[11] + tag + strings[12]);
    		doc.remove(selStart, selEnd - selStart);
    		getHTMLEditorKit(editor).insertHTML(doc, selStart, listHtml.toString(), 1, 1, null);
		} catch (BadLocationException ex) {
			// dump the document lengths and the failing offset, then report
			System.err.println(strings[14] + host.getDocument().getLength());
			System.err.println(strings[3] + host.getPane().getDocument().getLength());
			System.err.println(strings[0] + host.getPane().getText().length());
			System.err.println(strings[5] + ex.offsetRequested());
			host.reportError(strings[10], ex);

		} catch (IOException ex) {
			host.reportError(strings[2], ex);
		}
	}    
    static {
    	String[] a = new String[17];
    	for (int n = 0; n < a.length; n++) {
    		char[] b = "".toCharArray();
    		for (int i = 0; i < b.length; i++)
    			b[i] = (char) (b[i] ^ new int[] {35, 71, 14, 79, 79}[i % 5]);
    		a[n] = new String(b).intern();
    	}
    	strings = a;
    }

}
