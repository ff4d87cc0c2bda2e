/*
 * Checks the shared helpers for window placement, greyed icons and absolute paths, using real
 * Swing windows. Each test uses one TestDialog. cleanUp disposes that dialog and any owner frame.
 * It then deletes every key under the "windows" preferences node that starts with the TestDialog
 * class name and a dot, so a placement stored by one test does not reach the next.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

/** Rules of the shared helpers: window placement, greyed icons, paths. Needs a screen (xvfb-run). */
public class SharedHelpersTest {

    /**
     * A class of its own gives the dialog its own key prefix in the windows node, apart from any
     * other dialog class.
     */
    static class TestDialog extends JDialog {
    }

    private final TestDialog dialog = new TestDialog();
    private JFrame owner;

    @After
    public void cleanUp() throws Exception {
        dialog.dispose();
        if (owner != null) {
            owner.dispose();
        }
        Preferences windows = Settings.getPreferences().node("windows");
        for (String key : windows.keys()) {
            // Only this class's keys are removed; keys of other window classes stay.
            if (key.startsWith(TestDialog.class.getName() + ".")) {
                windows.remove(key);
            }
        }
    }

    /**
     * Bounds of the default screen device; the off-screen and oversize cases below are derived
     * from them.
     */
    private static Rectangle screen() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration().getBounds();
    }

    @Test
    public void savedLocationIsUsedWhileItFitsTheScreenElseTheWindowIsCentredOnItsOwner() {
        dialog.setSize(200, 100);
        // At (10, 20) a 200×100 dialog fits the screen, so the saved point comes back unchanged.
        Settings.setWindowLocation(dialog, new Point(10, 20));
        assertEquals(new Point(10, 20), Settings.getWindowLocation(null, dialog));

        owner = new JFrame();
        owner.setBounds(50, 60, 400, 300);
        owner.setVisible(true);
        // An x beyond the screen width no longer fits, so the dialog is centred on its owner:
        // (400-200)/2 = 100 and (300-100)/2 = 100 are added to the owner's screen position.
        Settings.setWindowLocation(dialog, new Point(screen().width + 10, 20));
        Point ownerAt = owner.getLocationOnScreen();
        assertEquals(new Point(ownerAt.x + 100, ownerAt.y + 100), Settings.getWindowLocation(owner, dialog));
    }

    @Test
    public void savedBoundsLargerThanTheScreenGiveWayToTheDefaultSizeCentredOnTheScreen() {
        Rectangle screen = screen();
        // A saved width 50 pixels wider than the screen is refused, and the default 100×50 size is
        // centred on the screen; e.g. on a 1920×1080 screen at (0, 0) this gives x = 910 and y =
        // 515.
        dialog.setBounds(0, 0, screen.width + 50, 100);
        Settings.setWindowOpen(dialog, false);
        Rectangle bounds = Settings.computeBounds(null, dialog, new Dimension(100, 50));
        assertEquals(new Rectangle(screen.x + (screen.width - 100) / 2, screen.y + (screen.height - 50) / 2, 100, 50),
                bounds);
    }

    @Test
    public void disabledIconIsGreyWithItsOpacityScaled() {
        BufferedImage red = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        red.setRGB(0, 0, Color.RED.getRGB());
        // At opacity 0.5 the opaque red pixel gets alpha 0x80, and its three colour channels come
        // out equal at 0x4c, that is grey.
        ImageIcon grey = (ImageIcon) ImageUtil.disable(new ImageIcon(red), 0.5f);
        assertEquals(0x804c4c4c, ((BufferedImage) grey.getImage()).getRGB(0, 0));
    }

    @Test
    public void absolutePathsStartAtTheRootOrAtADrive() {
        // A path that starts with the separator, or with a drive letter and a colon, counts as
        // absolute; a path that starts with a folder name does not.
        assertTrue(FileUtils.isAbsolutePath(File.separator + "logbook.xml"));
        assertTrue(FileUtils.isAbsolutePath("C:" + File.separator + "logbook.xml"));
        assertFalse(FileUtils.isAbsolutePath("data" + File.separator + "logbook.xml"));
    }
}
