package seldanor;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.l2fprod.common.swing.JTipOfTheDay;

/** The signature stamp, opened from the main window. */
public class SignatureTest {

    @ClassRule
    public static TemporaryFolder folder = Fixtures.logbookFolder(JTipOfTheDay.PREFERENCE_KEY);

    @Test
    public void theSignatureCommandBuildsTheStampDialogUpToItsHiddenLayoutConstraint() throws Exception {
        MainWindow window = Fixtures.mainWindow();
        // PixelEditorDialog.java:107 puts the label panel into a BorderLayout under the hidden strings[17]
        assertEquals("IllegalArgumentException at PixelEditorDialog.java:107", Fixtures.stopOfCommand(window, MainWindow.CMD_SIGNATURE));
    }
}
