package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Test;

import sun.reflect.ReflectionFactory;

public class SignatureTest {

    @BeforeClass
    public static void useTemporaryDataFolder() throws Exception {
        Fixtures.useTemporaryLogbook("signature");
    }

    /**
     * The dialog's constructor stops at PixelEditorDialog.java:111, where the label panel goes into
     * a BorderLayout under the hidden constraint strings[17]. This builds a dialog with JDialog's
     * constructor only and gives it the parts its stamping uses.
     */
    private static PixelEditorDialog stampFor(int first, int last, ImageEditor editor, String signer) throws Exception {
        Constructor<?> constructor = ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(PixelEditorDialog.class, JDialog.class.getConstructor());
        PixelEditorDialog dialog = (PixelEditorDialog) constructor.newInstance();
        set(dialog, "editor", editor);
        set(dialog, "minLevel", first);
        set(dialog, "maxLevel", last);
        dialog.itemCombo = new JComboBox<Object>(new Object[] { signer });
        return dialog;
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        Field field = PixelEditorDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @Test
    public void aDrawnSignatureStampedOnANumberRangeSignsOnlyTheUnsignedJumpsInIt() throws Exception {
        TableModels model = TableModels.getInstance();
        model.setJumps(null);
        for (int number = 1; number <= 5; number++)
            model.addItem(new Jump(number));
        ChartData earlier = new ChartData(new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB));
        model.getItemByNumber(3).setSignature(earlier);
        Object kept = model.getItemByNumber(3).getValue(TableModels.SIGNATURE);

        ImageEditor editor = new ImageEditor();
        editor.saveState();
        editor.paintAt(new Point(30, 44), 2);
        editor.saveState();
        editor.paintAt(new Point(50, 10), 1);
        editor.undo();
        // the warning about the one jump already signed is a modal message: closed when it shows
        Timer closer = new Timer(100, e -> {
            for (Window window : Window.getWindows())
                if (window.isShowing() && window instanceof JDialog
                        && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane)
                    window.dispose();
        });
        closer.start();
        PixelEditorDialog.applyChanges(stampFor(2, 4, editor, "Ann Smith, D-123"), true);
        closer.stop();
        Settings.getPreferences().node("windows").remove(PixelEditorDialog.class.getName() + ".x");
        Settings.getPreferences().node("windows").remove(PixelEditorDialog.class.getName() + ".y");

        assertFalse(model.getItemByNumber(1).hasSignature());
        assertSame(kept, model.getItemByNumber(3).getValue(TableModels.SIGNATURE));
        assertFalse(model.getItemByNumber(5).hasSignature());
        for (int number : new int[] { 2, 4 }) {
            BufferedImage stamp = ((ChartData) model.getItemByNumber(number).getValue(TableModels.SIGNATURE)).getImage();
            assertEquals(160, stamp.getWidth());
            assertEquals(Color.black.getRGB(), stamp.getRGB(15, 22));
            assertEquals(Color.white.getRGB(), stamp.getRGB(50, 10));
        }
    }
}
