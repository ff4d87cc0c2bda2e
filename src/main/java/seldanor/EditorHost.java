/*
 * Runs an HTML editor inside MainFrame2. Every undoable edit of the text pane's document goes to
 * undoableEditHappened, which records it in the undo manager, marks the attached frame dirty and
 * re-enables undo and redo through the shared Refresher. The tool bars and menus all hold the same
 * action instances, so a change to one action's enabled state shows in every control. The HTML
 * source is not kept live: it is written into the source area only when updateSource or
 * getTitleText is called. attachTo must run before edits for the dirty flag to be set.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.util.Enumeration;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTML;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * The HTML editor of MainFrame2: a text pane with StyledHtmlEditorKit, an undo
 * manager, and the menus and bars of the editor actions. The HTML source of the
 * document is kept in a text area, written again by updateSource().
 */
public class EditorHost extends JPanel implements UndoableEditListener {
	private static final long serialVersionUID = -2315917446355512127L;

	final UndoManager undoManager = new UndoManager();
	final Refresher refresher = new Refresher();

	private final JTextPane textPane = new JTextPane();
	private final JTextArea sourceArea = new JTextArea();
	private final boolean wrapLines;
	private final boolean toolbar;
	private final boolean menus;
	/**
	 * Null until attachTo, so notifyChanged skips the dirty flag and getWindow returns null before
	 * then.
	 */
	private MainFrame2 frame;

	/**
	 * These single instances go into the header, the side panel and the menus alike.
	 */
	private final UndoAction undoAction = new UndoAction();
	private final RedoAction redoAction = new RedoAction(this);
	private final FontFamilyChooserAction fontAction = new FontFamilyChooserAction(this, "Font...");
	private final InsertListAction orderedListAction = new InsertListAction(this, "Numbered list", HTML.Tag.OL);
	private final InsertListAction unorderedListAction = new InsertListAction(this, "Bulleted list", HTML.Tag.UL);

	/**
	 * Arguments named unused are the ones MainFrame2 passes that this editor has no use for.
	 */
	public EditorHost(String unused1, String unused2, String text, String unused4, URL base,
			boolean wrapLines, boolean toolbar, boolean menus, boolean unused9, String unused10,
			String unused11, boolean unused12, boolean unused13, boolean unused14, boolean editable,
			String unused16) {
		super(new BorderLayout());
		this.wrapLines = wrapLines;
		this.toolbar = toolbar;
		this.menus = menus;
		// The kit is installed before the base and text are set, so the document is the one
		// getDocument casts to StyledHtmlDocument.
		textPane.setEditorKit(new StyledHtmlEditorKit());
		if (base != null)
			getDocument().setBase(base);
		textPane.setText(text);
		textPane.setEditable(editable);
		// Registered after the initial setText, so loading the text creates no undo entry and does
		// not mark the frame dirty.
		getDocument().addUndoableEditListener(this);
		add(new JScrollPane(textPane));
		setPreferredSize(new Dimension(500, 350));
	}

	void attachTo(MainFrame2 frame) {
		this.frame = frame;
	}

	/** The tool bar of the editor actions. */
	JComponent createHeader(boolean visible) {
		JToolBar bar = new JToolBar();
		bar.add(undoAction);
		bar.add(redoAction);
		bar.addSeparator();
		bar.add(fontAction);
		bar.add(orderedListAction);
		bar.add(unorderedListAction);
		// A bar is shown only when the constructor's toolbar flag and the caller's visible
		// argument are both true.
		bar.setVisible(toolbar && visible);
		return bar;
	}

	/** The bar choosing a CSS class (of the note's own style sheet) for the selected text. */
	JComponent createBody(boolean visible) {
		JComboBox classBox = new JComboBox();
		for (Enumeration<?> names = getDocument().getStyleSheet().getStyleNames(); names.hasMoreElements();) {
			String name = names.nextElement().toString();
			// Only class selectors are offered, without their dot: ".note" becomes "note".
			if (name.startsWith("."))
				classBox.addItem(name.substring(1));
		}
		// Added after filling, so selecting the first item while items are added does not fire the
		// listener.
		classBox.addActionListener(new CssClassAction(classBox));
		JToolBar bar = new JToolBar();
		bar.add(classBox);
		bar.setVisible(toolbar && visible);
		return bar;
	}

	JComponent createFooter(boolean visible) {
		JSeparator line = new JSeparator();
		line.setVisible(visible);
		return line;
	}

	JComponent createSidePanel(boolean visible) {
		// Each call creates a new header bar, so the side panel has its own controls that share
		// the same actions.
		JToolBar bar = (JToolBar) createHeader(visible);
		bar.setOrientation(JToolBar.VERTICAL);
		return bar;
	}

	JMenuBar createMenuBar() {
		// Callers get null when the editor was built without menus.
		if (!menus)
			return null;
		JMenu edit = new JMenu("Edit");
		edit.add(undoAction);
		edit.add(redoAction);
		JMenu format = new JMenu("Format");
		format.add(fontAction);
		format.addSeparator();
		format.add(orderedListAction);
		format.add(unorderedListAction);
		JMenuBar bar = new JMenuBar();
		bar.add(edit);
		bar.add(format);
		return bar;
	}

	/** The document as HTML. */
	String getTitleText() {
		// The source is rewritten on every call, so the text matches the current document.
		updateSource();
		return sourceArea.getText();
	}

	JTextComponent getTextComponent() {
		return textPane;
	}

	JEditorPane getPane() {
		return textPane;
	}

	JTextPane getTextPane() {
		return textPane;
	}

	JTextArea getSourceArea() {
		return sourceArea;
	}

	StyledHtmlDocument getDocument() {
		return (StyledHtmlDocument) textPane.getDocument();
	}

	int getCaretPosition() {
		return textPane.getCaretPosition();
	}

	void setCaretPosition(int position) {
		textPane.setCaretPosition(position);
	}

	void moveCaret(int position) {
		textPane.moveCaretPosition(position);
	}

	/** Writes the document's HTML into the source area. */
	void updateSource() {
		StringWriter out = new StringWriter();
		try {
			// Covers the whole document, from offset 0 to its length, and wraps lines as the
			// constructor's flag says.
			new WrappingHtmlWriter(out, getDocument(), 0, getDocument().getLength(), wrapLines).write();
		} catch (IOException e) {
			reportError("Cannot write the HTML source", e);
		} catch (BadLocationException e) {
			reportError("Cannot write the HTML source", e);
		}
		// Runs after a write failure too, so the area then holds only what was written before the
		// error.
		sourceArea.setText(out.toString());
	}

	/** The text has changed: the frame keeps it when it closes. */
	void notifyChanged() {
		if (frame != null)
			frame.dirty = true;
		refresher.refresh();
	}

	public void undoableEditHappened(UndoableEditEvent e) {
		// Every edit the document reports is recorded, and each one marks the text as changed.
		undoManager.addEdit(e.getEdit());
		notifyChanged();
	}

	Window getWindow() {
		return frame;
	}

	Frame getParentFrame() {
		return frame;
	}

	String getFontFamily() {
		return textPane.getFont().getFamily();
	}

	void reportError(String message, Exception e) {
		AppLogger.getLogger().log(Level.WARNING, message, e);
	}

	/** Sets the undo and redo actions enabled as the undo manager allows. */
	final class Refresher {
		void refresh() {
			// Undo is enabled from the manager directly, while redo updates itself.
			undoAction.setEnabled(undoManager.canUndo());
			redoAction.updateEnabled();
		}
	}

	final class UndoAction extends AbstractAction {
		private static final long serialVersionUID = 6930451713391683021L;

		UndoAction() {
			super("Undo");
			// Starts disabled because the undo manager has no edits yet.
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			try {
				undoManager.undo();
			} catch (CannotUndoException ex) {
				// A failed undo is only logged and the refresh still runs.
				reportError("Cannot undo", ex);
			}
			// After an undo, redo becomes possible, so both actions are set again.
			refresher.refresh();
		}
	}
}
