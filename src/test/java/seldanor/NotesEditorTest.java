/*
 * Checks the note editor window MainFrame2 through its own menus and key actions. Text is typed
 * into its text pane, turned into a numbered list, undone and redone, and compared as HTML with
 * whitespace collapsed. A second test opens a jump's note, appends text and closes the window, and
 * checks that the jump keeps the edited note. All Swing work runs inside invokeAndWait on the
 * event thread.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.JMenuBar;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NotesEditorTest {
	@ClassRule
	public static final TemporaryFolder DATA = Fixtures.logbookFolder();

	/**
	 * The pane's HTML after typing "one", Enter, "two". Each line is its own paragraph.
	 */
	private static final String TYPED = "<html> <head> </head> <body> <p style=\"margin-top: 0\"> one </p>"
			+ " <p style=\"margin-top: 0\"> two </p> </body> </html>";

	private static EditorHost host(MainFrame2 frame) {
		// The host is the content pane's fourth component, so changing the frame's order of adds
		// breaks this lookup.
		return (EditorHost) frame.getContentPane().getComponent(3);
	}

	private static String html(MainFrame2 frame) {
		// Collapsing whitespace runs makes the comparison ignore how the HTML writer indents and
		// breaks lines.
		return frame.getText().replaceAll("\\s+", " ").trim();
	}

	// types through the pane's own key actions: a character, or Enter for '\n'
	private static void type(JTextPane pane, String text) {
		for (char c : text.toCharArray()) {
			if (c == '\n')
				pane.getActionMap().get(DefaultEditorKit.insertBreakAction).actionPerformed(new ActionEvent(pane, 0, "\n"));
			else
				new DefaultEditorKit.DefaultKeyTypedAction().actionPerformed(new ActionEvent(pane, 0, String.valueOf(c)));
		}
	}

	@Test
	public void typedLinesMadeAListUndoneAndRedoneThroughTheMenus() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MainFrame2 frame = new MainFrame2(null, "note", null, true);
			JTextPane pane = host(frame).getTextPane();
			type(pane, "one\ntwo");
			assertEquals(TYPED, html(frame));
			JMenuBar menus = frame.getJMenuBar();
			pane.selectAll();
			// Menu 1 is the format menu. Menu 0 holds undo as item 0 and redo as item 1.
			menus.getMenu(1).getItem(2).doClick(); // numbered list
			// the list tags are hidden strings (InsertListAction:82, 92-96), so the lines are joined untagged
			String listed = "<html> <head> </head> <body> onetwo </body> </html>";
			assertEquals(listed, html(frame));
			for (int i = 0; i < 4; i++) // removing the selection and inserting the list: four edits
				menus.getMenu(0).getItem(0).doClick();
			assertEquals(TYPED, html(frame));
			for (int i = 0; i < 4; i++)
				menus.getMenu(0).getItem(1).doClick();
			assertEquals(listed, html(frame));
			// Redo is disabled once every undone edit has been redone.
			assertFalse(menus.getMenu(0).getItem(1).isEnabled());
			// redo with nothing left to redo is caught (RedoAction's CannotRedoException)
			menus.getMenu(0).getItem(1).getAction().actionPerformed(null);
			frame.dispose();
		});
	}

	@Test
	public void changedNoteGoesBackToTheJumpAndAnUnchangedOneStays() throws Exception {
		Jump jump = new Jump();
		jump.setNoteFormatted("<html><body><p>old</p></body></html>");
		SwingUtilities.invokeAndWait(() -> {
			// Opening and closing the editor without an edit leaves the jump's note as it was.
			MainFrame2.editNote(null, jump).dispose();
			assertEquals("<html><body><p>old</p></body></html>", jump.getNoteFormatted());
			MainFrame2 frame = MainFrame2.editNote(null, jump);
			JTextPane pane = host(frame).getTextPane();
			// The caret is moved to the end so the typed text is appended after "old".
			pane.setCaretPosition(pane.getDocument().getLength());
			type(pane, " new");
			new WindowCloseAction(frame).actionPerformed(null); // Escape
			assertFalse(frame.isDisplayable());
		});
		// The note is read after invokeAndWait returns, once closing has passed the edit back to
		// the jump.
		assertTrue(jump.getNoteFormatted().replaceAll("\\s+", " ").contains("<p> old new </p>"));
	}
}
