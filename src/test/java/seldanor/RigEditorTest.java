/*
 * Opens RecordEditorDialog before each test and disposes of it after, with every Swing call made
 * on the event thread through onEdt. Form parts are found by their exact position in the panel,
 * and the tests drive them directly: text set in fields, focus events, key events and mouse clicks
 * passed straight to their listeners. The rig test saves and reloads the logbook and reads the rig
 * back from DiverProfile. The last test checks RigRecord.isInUse before and after the rig's jump
 * is removed.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class RigEditorTest {

    /**
     * Like Runnable but allowed to throw, so test steps can call methods that declare checked
     * exceptions.
     */
    private interface Step {
        void run() throws Exception;
    }

    private RecordEditorDialog dialog;

    @BeforeClass
    public static void useTemporaryDataFolder() throws Exception {
        // The logbook and profile files go to a temporary folder shared by all tests in this
        // class.
        Fixtures.useTemporaryLogbook("rigs");
    }

    @Before
    public void openEditor() throws Exception {
        // With the equipment list emptied first, the rig saved in a test is the only one and gets
        // number 1.
        DiverProfile.getInstance().resetEquipments();
        onEdt(() -> dialog = new RecordEditorDialog(null));
    }

    @After
    public void closeEditor() throws Exception {
        onEdt(() -> dialog.dispose());
    }

    private static void onEdt(Step step) throws Exception {
        // Checked exceptions are rethrown unchecked, so invokeAndWait reports them as
        // InvocationTargetException and the test fails.
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The part of the dialog's form at the place (x, y in its panel) the form gives it. */
    private <T extends Component> T at(Class<T> type, int x, int y) {
        // The match is on exact x and y, so moving a part in the form's layout breaks the lookup
        // with the AssertionError below.
        for (T part : Fixtures.findAll(dialog.getContentPane(), type))
            if (part.getX() == x && part.getY() == y)
                return part;
        throw new AssertionError(type.getSimpleName() + " at " + x + ", " + y);
    }

    private void type(int x, int y, String text) throws Exception {
        JTextField textField = at(JTextField.class, x, y);
        // setText fires no focus events, so only the typed values matter for the save below.
        onEdt(() -> textField.setText(text));
    }

    @Test
    public void aRigSavedInTheEditorIsKeptInTheSavedProfile() throws Exception {
        // The positions are the harness, main canopy, main size and reserve fields, matching the
        // fields asserted below.
        type(90, 20, "H1");
        type(90, 50, "Main");
        type(220, 50, "170");
        type(90, 80, "Reserve");
        JButton save = at(JButton.class, 60, 240);
        onEdt(save::doClick);
        // update and delete can't be told from save: every button's command is the hidden "" (RecordEditorDialog.java:427)

        // on the event thread, where the logbook's own queued save runs, so that it does not write the reset profile
        onEdt(() -> {
            // Saving, emptying the profile and loading again makes the assertions read the rig
            // from the saved file, not from memory.
            assertTrue(LogbookDocument.getInstance().save());
            DiverProfile.getInstance().resetEquipments();
            assertTrue(LogbookDocument.getInstance().load(null));
        });
        List<RigRecord> rigs = DiverProfile.getInstance().getEquipments().getRecords();
        assertEquals(1, rigs.size());
        RigRecord rig = rigs.get(0);
        assertEquals(Integer.valueOf(1), rig.n);
        assertEquals("H1", rig.harness);
        assertEquals("Main", rig.mainCanopy);
        assertEquals("170", rig.mainSize);
        assertEquals("Reserve", rig.reserveCanopy);
    }

    @Test
    public void aDateSpinnerLeftWithAnotherValueEnablesUpdateAndApply() throws Exception {
        JSpinner spinner = at(JSpinner.class, 540, 20);
        onEdt(() -> {
            // The focus handlers are called directly around a one-step date change, as if the user
            // left the spinner with another value.
            RecordEditorDialog.onFieldFocusGained(dialog, new FocusEvent(spinner, FocusEvent.FOCUS_GAINED));
            spinner.setValue(spinner.getNextValue());
            RecordEditorDialog.onFieldFocusLost(dialog, new FocusEvent(spinner, FocusEvent.FOCUS_LOST));
        });
        assertTrue(RecordEditorDialog.getUpdateButton(dialog).isEnabled());
        assertTrue(RecordEditorDialog.getApplyButton(dialog).isEnabled());
        // While a change is pending, the record combo is disabled so another record cannot be
        // chosen.
        assertFalse(RecordEditorDialog.getRecordCombo(dialog).isEnabled());
    }

    @Test
    public void aDayPickedInTheCalendarOfF2SetsTheSpinnerAndEnablesUpdate() throws Exception {
        JSpinner spinner = at(JSpinner.class, 350, 140);
        JTextField field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
        onEdt(() -> {
            // 3 March 2020, so picking "15" must keep the month and year.
            spinner.setValue(new GregorianCalendar(2020, Calendar.MARCH, 3).getTime());
            // Non-modal, so setVisible returns at once and does not block the event thread inside
            // invokeAndWait.
            dialog.setModal(false);
            dialog.setVisible(true);
            for (KeyListener listener : field.getKeyListeners())
                listener.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
        });
        // The open popup is the first element of the menu selection path.
        SpinnerCalendarPopup popup = (SpinnerCalendarPopup) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        JLabel day = find(popup, "15");
        onEdt(() -> {
            for (MouseListener listener : day.getMouseListeners())
                listener.mouseClicked(new MouseEvent(day, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        });
        assertEquals(new GregorianCalendar(2020, Calendar.MARCH, 15).getTime(), (Date) spinner.getValue());
        assertTrue(RecordEditorDialog.getUpdateButton(dialog).isEnabled());
        // Picking a day also closes the popup.
        assertFalse(popup.isVisible());
    }

    /** The delete button follows isInUse, which must see that the rig's jump was removed after a first look. */
    @Test
    public void aRigWhoseJumpIsRemovedIsNoLongerInUse() throws Exception {
        Jump jump = Fixtures.jumpWithRig(new File(LogbookDocument.getDataFolder(), "rig.xml"));
        RigRecord rig = jump.getEquipment();
        // The first call must not leave a cached answer that the second call would reuse after the
        // removal.
        assertTrue(rig.isInUse());
        LogbookModel.getInstance().removeItem(jump);
        assertFalse(rig.isInUse());
    }

    private static JLabel find(JComponent parent, String text) {
        // Depth-first search of nested components. It returns the first label with exactly this
        // text, or null when none has it.
        for (Component child : parent.getComponents()) {
            if (child instanceof JLabel && text.equals(((JLabel) child).getText()))
                return (JLabel) child;
            if (child instanceof JComponent) {
                JLabel found = find((JComponent) child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
