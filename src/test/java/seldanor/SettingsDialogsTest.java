/*
 * Exercises the settings dialogs by calling their buttons, key listeners and focus listeners
 * directly, then checks what reaches Settings and the preferences. Before each test,
 * keepPreferences records the stored values of KEYS. It then points the settings at an input file
 * and an output folder that it creates in a temporary folder. After each test, restorePreferences
 * writes the recorded values back. When an action opens a file chooser, approveInChooser runs a
 * background thread that watches the open windows and answers each new chooser in turn; tests
 * start it before that action and join it afterwards.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The settings dialogs and the owners known from their listeners, driven through their own
 * controls and listeners. SettingsDialog3's buttons both carry the hidden command "" (its
 * strings[4] and [5]), so its Cancel button acts as OK (SettingsDialog3.java:294); Escape is the
 * way out without saving.
 */
public class SettingsDialogsTest {

    /**
     * Every preference key the tests may write; only these are recorded and restored, so a test
     * that writes any other key leaves it changed.
     */
    private static final String[] KEYS = { "inputFileName", "inputFileDirectory", "outputDirectory", "optionOne",
            "optionTwo", "imperial", "hourlySpeed", "rawRates", "parameterDialog", "tableFont.name", "tableFont.size",
            "rootLabel", "defaultPath" };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The value each key in KEYS had before the test, or null where the key had no value.
     */
    private final Map<String, String> saved = new HashMap<>();
    private File input;
    private File output;

    @Before
    public void keepPreferences() throws IOException {
        Preferences prefs = Settings.getPreferences();
        // The old values are read before the setters below overwrite them.
        for (String key : KEYS) {
            saved.put(key, prefs.get(key, null));
        }
        // an input file and an output folder that exist, so the dialog opens no chooser
        input = folder.newFile("in.txt");
        output = folder.newFolder("out");
        Settings.setFileName(input.getName());
        // The directory is stored with a trailing separator, e.g. "/tmp/junit1" becomes
        // "/tmp/junit1/", which is the form the assertions expect back from
        // Settings.getFileDirectory.
        Settings.setFileDirectory(input.getParent() + File.separator);
        Settings.setOutputPath(output.getPath() + File.separator);
        // Option two starts off, so one click on the dialog's first check box turns it on.
        Settings.setOptionTwoSelected(false);
    }

    @After
    public void restorePreferences() {
        Preferences prefs = Settings.getPreferences();
        for (Map.Entry<String, String> e : saved.entrySet()) {
            // A key that had no value is removed rather than written, so the preferences end as
            // they began.
            if (e.getValue() == null) {
                prefs.remove(e.getKey());
            } else {
                prefs.put(e.getKey(), e.getValue());
            }
        }
    }

    /** Waits for each file chooser the dialog shows in turn and approves the given file in it (null: cancels it). */
    private static Thread approveInChooser(File... choices) {
        // The thread polls every 50 ms, at most 200 times (about ten seconds), and then ends even
        // if some choosers never appeared; join then returns and the assertions report the miss.
        Thread t = new Thread(() -> {
            List<JFileChooser> answered = new ArrayList<>();
            // answered holds the chooser instances already handled, so a chooser still showing at
            // the next poll is not answered twice; choices[answered.size()] is the answer for the
            // next new one, e.g. with (null, out3) the first chooser is cancelled and the second
            // gets out3.
            for (int tries = 0; tries < 200 && answered.size() < choices.length; tries++) {
                for (Window w : Window.getWindows()) {
                    // Only the first chooser found in a showing window is considered.
                    List<JFileChooser> choosers = w.isShowing() ? Fixtures.findAll(w, JFileChooser.class) : new ArrayList<>();
                    if (!choosers.isEmpty() && answered.size() < choices.length && !answered.contains(choosers.get(0))) {
                        File choice = choices[answered.size()];
                        answered.add(choosers.get(0));
                        // Selection and approval run on the event dispatch thread, since the
                        // chooser is a Swing component.
                        SwingUtilities.invokeLater(() -> {
                            if (choice == null) {
                                choosers.get(0).cancelSelection();
                                return;
                            }
                            // The file is selected first, so approveSelection approves that file.
                            choosers.get(0).setSelectedFile(choice);
                            choosers.get(0).approveSelection();
                        });
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt ends the watcher without answering the remaining choosers.
                    return;
                }
            }
        });
        t.start();
        return t;
    }

    @Test
    public void inputOutputDialogSavesTheChosenFileFolderAndOption() throws Exception {
        File newInput = folder.newFile("other.txt");
        File newOutput = folder.newFolder("out2");
        SettingsDialog3 dialog = new SettingsDialog3(null);
        List<JButton> buttons = Fixtures.findAll(dialog.getContentPane(), JButton.class);
        List<JTextField> fields = Fixtures.findAll(dialog.getContentPane(), JTextField.class);

        // The watcher is started before the click so it is already polling when the chooser
        // appears; the click itself may not return until the chooser is closed.
        Thread chooser = approveInChooser(newInput);
        buttons.get(0).doClick(); // the input file's browse button
        chooser.join();
        chooser = approveInChooser(newOutput);
        // F2 in the output field opens its folder chooser; the event goes straight to the field's
        // key listeners, so they run on this thread without the event queue.
        KeyEvent f2 = new KeyEvent(fields.get(1), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : fields.get(1).getKeyListeners()) {
            l.keyPressed(f2);
        }
        chooser.join();
        // Toggles option two from false to true.
        Fixtures.findAll(dialog.getContentPane(), JCheckBox.class).get(0).doClick();
        // The root pane's default button saves and disposes the dialog, which is why isDisplayable
        // is false afterwards.
        dialog.getRootPane().getDefaultButton().doClick();

        assertFalse(dialog.isDisplayable());
        assertEquals("other.txt", Settings.getFileName());
        // Settings keeps the file's name and its folder separately; the folder carries a trailing
        // separator.
        assertEquals(newInput.getParent() + File.separator, Settings.getFileDirectory());
        assertEquals(newOutput.getPath() + File.separator, Settings.getOutputPath());
        assertTrue(Settings.isOptionTwoSelected());
        // the dialog's flag holds "cancelled": false after OK
        assertFalse(dialog.isConfirmed());
    }

    @Test
    public void inputOutputDialogClosedWithEscapeSavesNothing() {
        SettingsDialog3 dialog = new SettingsDialog3(null);
        Fixtures.findAll(dialog.getContentPane(), JCheckBox.class).get(0).doClick();
        // Escape is reached through the root pane's binding for the Escape key stroke, and its
        // action is invoked directly.
        dialog.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
                .actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, null));

        assertFalse(dialog.isDisplayable());
        // The check box click was not saved: option two is still false, and the output path is
        // still the one set before the test.
        assertFalse(Settings.isOptionTwoSelected());
        assertEquals(output.getPath() + File.separator, Settings.getOutputPath());
        // After Escape the flag reads true, the reverse of the OK case.
        assertTrue(dialog.isConfirmed());
    }

    @Test
    public void inputOutputDialogRefusesTheInputFilesFolderAsOutputAndStaysOpen() throws Exception {
        // The output folder is the input file's own folder, which the dialog refuses on OK.
        Settings.setOutputPath(input.getParent() + File.separator);
        SettingsDialog3 dialog = new SettingsDialog3(null);
        Fixtures.findAll(dialog.getContentPane(), JCheckBox.class).get(0).doClick();
        // The error box shows while the OK click is running, so a second thread waits for it and
        // disposes it, which lets the click return.
        Thread error = new Thread(() -> {
            try {
                Fixtures.messageBox(dialog).dispose();
            } catch (InterruptedException e) {
                return;
            }
        });
        error.start();
        dialog.getRootPane().getDefaultButton().doClick();
        error.join();

        // The dialog stays open and nothing is saved; it is disposed here because OK did not close
        // it.
        assertTrue(dialog.isDisplayable());
        assertFalse(Settings.isOptionTwoSelected());
        dialog.dispose();
    }

    @Test
    public void inputOutputDialogWithNoOutputFolderAsksAgainAfterItsChooserWasCancelled() throws Exception {
        Settings.getPreferences().remove("outputDirectory");
        File newOutput = folder.newFolder("out3");
        // The first chooser is cancelled and the next one is given out3; the watcher starts before
        // the dialog is built, so a chooser shown during construction is answered too.
        Thread chooser = approveInChooser(null, newOutput);
        SettingsDialog3 dialog = new SettingsDialog3(null);
        Fixtures.findAll(dialog.getContentPane(), JButton.class).get(1).doClick(); // the output folder's browse button
        chooser.join();

        // The second text field shows the chosen folder with a trailing separator; nothing is
        // saved, because the dialog is disposed without OK.
        assertEquals(newOutput.getPath() + File.separator, Fixtures.findAll(dialog.getContentPane(), JTextField.class).get(1).getText());
        dialog.dispose();
    }

    /**
     * Sends a focus-lost event straight to the field's focus listeners, as if the user had tabbed
     * away, so checks tied to leaving the field run without real focus.
     */
    private static void leave(JTextField field) {
        FocusEvent lost = new FocusEvent(field, FocusEvent.FOCUS_LOST);
        for (java.awt.event.FocusListener l : field.getFocusListeners()) {
            l.focusLost(lost);
        }
    }

    @Test
    public void displayOptionsAreSavedWithOk() {
        // Starting values chosen so that each click below flips one: imperial from off to on,
        // hourly speed from on to off, raw rates from off to on.
        Settings.getPreferences().putBoolean("imperial", false);
        Settings.getPreferences().putBoolean("hourlySpeed", true);
        Settings.getPreferences().putBoolean("rawRates", false);
        OptionsPanel options = new OptionsPanel(null);
        options.imperialRadio.doClick();
        options.hourlyCheck.doClick();
        options.filterCheck.doClick();
        options.fontSizeField.setText("15");
        // The font size of 15 is taken when the field is left, before OK.
        leave(options.fontSizeField);
        options.rootLabelField.setText("My jumps"); // OK by Enter: the field is not left first
        options.okButton.doClick();

        assertFalse(options.isDisplayable());
        // The three flips are read back through AppUtils and Settings.
        assertTrue(AppUtils.isImperial());
        assertFalse(AppUtils.isHourlySpeed());
        assertTrue(Settings.showRawRates());
        assertEquals(15, AppUtils.getTableFont().getSize());
        assertEquals("My jumps", Settings.getRootLabel());
    }

    @Test
    public void displayOptionsRefuseABadFontSizeAndCancelKeepsThePreferences() {
        Settings.getPreferences().putBoolean("imperial", false);
        OptionsPanel options = new OptionsPanel(null);
        // The size is read before editing, so that each refused entry can be compared with it.
        int size = options.fontSize;
        options.fontSizeField.setText("500");
        leave(options.fontSizeField);
        // 500 is refused when the field is left, and the field shows the previous size again.
        assertEquals(String.valueOf(size), options.fontSizeField.getText());
        options.fontSizeField.setText("x");
        leave(options.fontSizeField);
        // A non-number such as "x" leaves fontSize unchanged.
        assertEquals(size, options.fontSize);

        // Imperial is switched on and then dropped by Cancel; it stays off, as set before the
        // dialog was built.
        options.imperialRadio.doClick();
        options.cancelButton.doClick();
        assertFalse(options.isDisplayable());
        assertFalse(AppUtils.isImperial());
    }
}
