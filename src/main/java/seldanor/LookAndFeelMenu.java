package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Utility class that provides helper methods for creating Look &amp; Feel menu items.
 */
public class LookAndFeelMenu implements ActionListener {

    private JFrame frame;
    private String className;
    private String title;

    private static final String[] STRINGS = { decode(""), decode(""), decode(""), decode("") };

    private static final ButtonGroup group = new ButtonGroup();

    private LookAndFeelMenu() {
    }

    private LookAndFeelMenu(JFrame frame, String className, String title) {
        this.frame = frame;
        this.className = className;
        this.title = title;
    }

    /**
     * Returns a new checkbox menu item with a DecorationAction attached. Will set the check correctly depending on the
     * current state of the UIManager and the window decoration style.
     *
     * @param frame the frame to be decorated
     * @return a new <code>JCheckboxMenuItem</code> with a <code>DecorationAction</code> attached
     */
    public static JCheckBoxMenuItem createLookAndFeelItem(JFrame frame) {
        int debugMode = AppLogger.debugMode;
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(new DecorationAction(STRINGS[0], frame));
        boolean decorated = UIManager.getLookAndFeel().getSupportsWindowDecorations();
        if (debugMode == 0) {
            decorated = decorated && Settings.isDecorationSupported();
        }
        item.setSelected(decorated);
        item.setEnabled(UIManager.getLookAndFeel().getSupportsWindowDecorations());
        return item;
    }

    /**
     * Creates a new JCheckboxMenuItem to be used for choosing a LookAndFeel.
     *
     * @param frame     the frame the item belongs to
     * @param title     the name displayed for this LookAndFeel
     * @param className the canonical classname specifying the LookAndFeel
     * @return a new menu item with the given name and classname
     */
    public static JCheckBoxMenuItem createItem(JFrame frame, String title, String className) {
        return createItem(frame, title, className, null);
    }

    /**
     * Creates a new JCheckboxMenuItem to be used for choosing a LookAndFeel with an accompanying title
     *
     * @param frame     the frame the item belongs to
     * @param title     the label for this LookAndFeel
     * @param className the canonical classname specifying the LookAndFeel
     * @param frameTitle      the accompanying title for this LookAndFeel
     * @return a new menu item with the given name and classname
     */
    public static JCheckBoxMenuItem createItem(JFrame frame, String title, String className, String frameTitle) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(title);
        item.addActionListener(new LookAndFeelMenu(frame, className, frameTitle));
        item.setSelected(UIManager.getLookAndFeel().getClass().getCanonicalName().equals(className));
        group.add(item);
        return item;
    }

    public void actionPerformed(ActionEvent ae) {
        JOptionPane.showMessageDialog(frame, STRINGS[2], STRINGS[3], JOptionPane.WARNING_MESSAGE);
        MainWindow.getInstance().setProgress(true, STRINGS[1]);
        SwingUtilities.invokeLater(new LookAndFeelSwitchTask(this));
    }

	// Decodes an XOR-masked string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			chars[i] ^= i % 5 == 0 ? 0x44 :
					i % 5 == 1 ? 0x0E :
					i % 5 == 2 ? 0x4B :
					i % 5 == 3 ? 0x60 :
						0x2C;
			i++;
		}
		return new String(chars).intern();
	}

    static String getClassName(LookAndFeelMenu menu) { return menu.className; }

    static JFrame getFrame(LookAndFeelMenu menu) { return menu.frame; }

}
