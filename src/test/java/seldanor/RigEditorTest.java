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
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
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

    private interface Step {
        void run() throws Exception;
    }

    private RecordEditorDialog dialog;

    @BeforeClass
    public static void useTemporaryDataFolder() throws Exception {
        Fixtures.useTemporaryLogbook("rigs");
    }

    @Before
    public void openEditor() throws Exception {
        DiverProfile.getInstance().resetEquipments();
        onEdt(() -> dialog = new RecordEditorDialog(null));
    }

    @After
    public void closeEditor() throws Exception {
        onEdt(() -> dialog.dispose());
    }

    private static void onEdt(Step step) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** A component of the dialog, by its field name. */
    @SuppressWarnings("unchecked")
    private <T> T part(String name) throws Exception {
        Field field = RecordEditorDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(dialog);
    }

    /** Runs one of the dialog's private methods (saveRecord, deleteRecord). */
    private void call(String name, Class<?>[] types, Object... arguments) throws Exception {
        Method method = RecordEditorDialog.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        onEdt(() -> method.invoke(dialog, arguments));
    }

    private void type(String field, String text) throws Exception {
        JTextField textField = part(field);
        onEdt(() -> textField.setText(text));
    }

    private void select(int index) throws Exception {
        JComboBox<?> combo = RecordEditorDialog.getRecordCombo(dialog);
        onEdt(() -> combo.setSelectedIndex(index));
    }

    @Test
    public void rigsAddedUpdatedAndDeletedInTheEditorAreKeptInTheSavedProfile() throws Exception {
        type("textRow1First", "H1");
        type("textRow2First", "Main");
        type("numberFieldRow2", "170");
        JButton save = part("saveButton");
        onEdt(save::doClick);
        // the other buttons save as new too: their commands are the hidden "" (RecordEditorDialog.java:427),
        // so update and delete are run by their own methods
        type("textRow1First", "H2");
        call("saveRecord", new Class<?>[] { boolean.class }, true);
        List<RigRecord> rigs = DiverProfile.getInstance().getEquipments().getRecords();
        assertEquals(2, rigs.size());
        assertEquals("170", rigs.get(0).mainSize);

        select(0);
        type("textRow3First", "Reserve");
        call("saveRecord", new Class<?>[] { boolean.class }, false);
        select(1);
        call("deleteRecord", new Class<?>[0]);

        assertTrue(Preferences2.getInstance().save());
        DiverProfile.getInstance().resetEquipments();
        assertTrue(Preferences2.getInstance().load(null));
        rigs = DiverProfile.getInstance().getEquipments().getRecords();
        assertEquals(1, rigs.size());
        RigRecord rig = rigs.get(0);
        assertEquals(Integer.valueOf(1), rig.n);
        assertEquals("H1", rig.harness);
        assertEquals("Main", rig.mainCanopy);
        assertEquals("Reserve", rig.reserveCanopy);
    }

    @Test
    public void aDateSpinnerLeftWithAnotherValueEnablesUpdateAndApply() throws Exception {
        JSpinner spinner = part("spinnerRow1");
        onEdt(() -> {
            RecordEditorDialog.onFieldFocusGained(dialog, new FocusEvent(spinner, FocusEvent.FOCUS_GAINED));
            spinner.setValue(spinner.getNextValue());
            RecordEditorDialog.onFieldFocusLost(dialog, new FocusEvent(spinner, FocusEvent.FOCUS_LOST));
        });
        assertTrue(RecordEditorDialog.getUpdateButton(dialog).isEnabled());
        assertTrue(RecordEditorDialog.getApplyButton(dialog).isEnabled());
        assertFalse(RecordEditorDialog.getRecordCombo(dialog).isEnabled());
    }

    @Test
    public void aDayPickedInTheCalendarOfF2SetsTheSpinnerAndEnablesUpdate() throws Exception {
        JSpinner spinner = part("spinnerRow5");
        JTextField field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
        onEdt(() -> {
            spinner.setValue(new GregorianCalendar(2020, Calendar.MARCH, 3).getTime());
            dialog.setModal(false);
            dialog.setVisible(true);
            for (KeyListener listener : field.getKeyListeners())
                listener.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
        });
        ListenerBinder popup = (ListenerBinder) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        JLabel day = find(popup, "15");
        onEdt(() -> {
            for (MouseListener listener : day.getMouseListeners())
                listener.mouseClicked(new MouseEvent(day, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        });
        assertEquals(new GregorianCalendar(2020, Calendar.MARCH, 15).getTime(), (Date) spinner.getValue());
        assertTrue(RecordEditorDialog.getUpdateButton(dialog).isEnabled());
        assertFalse(popup.isVisible());
    }

    /** The delete button follows isInUse, which must see a jump given the rig after a first look. */
    @Test
    public void aRigGivenToAJumpAfterItWasCheckedIsInUse() throws Exception {
        RigRecord rig = new RigRecord();
        DiverProfile.getInstance().getEquipments().addRecord(rig);
        assertFalse(rig.isInUse());
        Jump jump = new Jump(TableModels.getInstance().getPageCount() + 1);
        jump.setEquipment(rig);
        TableModels.getInstance().addItem(jump);
        assertTrue(rig.isInUse());
    }

    private static JLabel find(JComponent parent, String text) {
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
