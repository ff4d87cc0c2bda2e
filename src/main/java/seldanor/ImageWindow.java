/*
 * Frame that shows one BufferedImage in an ImagePanel, with a toolbar of snapshot and save buttons
 * above it and a status bar below. The constructor builds the layout. showImage then loads the
 * image and sets the status text, enables saving only when the panel holds an image, sizes the
 * frame against the screen and positions it. While the frame is visible, its property listener is
 * registered with PropertyChangeRegistry under a decoded property name, and hiding the frame
 * removes it. Resource paths, action labels, layout constraints, the font name and that property
 * name come from a string table decoded when the class loads.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

/**
 * A frame that shows a <code>BufferedImage</code> together with a toolbar
 * and a status bar.
 */
public class ImageWindow extends JFrame {
    //
    // Actions
    //
    private final SaveChartAction saveAction = new SaveChartAction(this,
            ImageWindow.STRINGS[7], new ImageIcon(this.getClass().getResource(
                    ImageWindow.STRINGS[9])), ImageWindow.STRINGS[7], KeyEvent.VK_DELETE,
            false, null);

    /**
     * Differs from the save action in its label, icon, Insert key and true flag; the save action
     * uses Delete and false.
     */
    private final SaveChartAction snapshotAction = new SaveChartAction(
            this,
            ImageWindow.STRINGS[8],
            new ImageIcon(this.getClass().getResource(
                    ImageWindow.STRINGS[6])),
            ImageWindow.STRINGS[8], KeyEvent.VK_INSERT, true, null);

    //
    // Components
    //
    ImagePanel canvas = new ImagePanel();
    /**
     * Created in initUi, which must therefore run before showImage sets its text.
     */
    private JLabel statusLabel;

    /**
     * Built once so that setVisible removes the very instance it added.
     */
    private PropertyChangeListener changeListener = new ImageWindowPropertyListener(this);

    private static final String[] STRINGS;

    // strings are stored masked and unmasked when the class loads
    static {
        // Eleven entries, decoded in order so that STRINGS[n] corresponds to encoded[n].
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
        STRINGS = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            STRINGS[n] = decode(encoded[n]);
        }
    }

    private static String decode(final String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            // The mask cycles through five values by position modulo 5; since XOR undoes itself,
            // the same routine both masks and unmasks.
            switch (n % 5) {
                case 0:
                    mask = 50;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 31;
                    break;
                case 3:
                    mask = 56;
                    break;
                default:
                    mask = 73;
                    break;
            }
            chars[n] = (char) (chars[n] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Creates the frame showing the given image.
     */
    public ImageWindow(final Frame owner, final String caption, final BufferedImage image, final String statusString) {
        // Gives a canvas 180 wide and 200 high; the private constructor takes width first, while
        // initUi takes height first and width last.
        this(180, 200, caption);

        showImage(image, statusString);
    }

    private ImageWindow(int w, int h, String title) {
        initUi(h, title, w);

        this.addWindowListener(new DisposeOnCloseAdapter(this));

    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // Registration happens each time the frame is shown, after the superclass has made it
            // visible.
            PropertyChangeRegistry.getInstance().addListener(STRINGS[10],
                    this.changeListener);

            // invokeLater defers the task until the events already queued, including those from
            // showing the frame, have been handled.
            SwingUtilities.invokeLater(new BringToFrontTask(this));

        } else {
            // Removes the same listener instance that was added when the frame was shown.
            PropertyChangeRegistry.getInstance().removeListener(STRINGS[10],
                    this.changeListener);
        }
    }

    private void initUi(int h, String title, int w) {
        this.setTitle(title);
        this.setName(this.getTitle());
        this.setIconImage(new ImageIcon(this.getClass().getResource(
                STRINGS[5])).getImage());
        this.setResizable(false);

        //
        // Image Panel
        //
        canvas.setBackground(Color.gray);
        // Both sizes are set because pack works from the preferred size, while fitToScreen reads
        // getSize.
        canvas.setSize(new Dimension(w, h));
        canvas.setPreferredSize(new Dimension(w, h));

        //
        // Toolbar
        //
        JToolBar chartToolbar = new JToolBar();
        chartToolbar.setFloatable(false);
        chartToolbar.setRollover(true);
        chartToolbar.setFocusable(false);
        chartToolbar.setMargin(new Insets(1, 0, 1, 0));
        chartToolbar.setBorder(new EtchedBorder());
        chartToolbar.setTransferHandler(new ExportWriter());
        JButton snapshotButton = new JButton();
        snapshotButton.setAction(snapshotAction);
        // setAction copies the action's name onto the button; clearing it leaves only the icon.
        snapshotButton.setText("");
        snapshotButton.setFocusable(false);
        snapshotButton.setMargin(new Insets(2, 2, 2, 2));
        chartToolbar.add(snapshotButton);
        JButton saveButton = new JButton();
        saveButton.setAction(saveAction);
        saveButton.setText("");
        saveButton.setFocusable(false);
        saveButton.setMargin(new Insets(2, 2, 2, 2));
        // A grey copy of the save icon at half opacity is used while saving is disabled, which
        // showImage decides.
        saveButton.setDisabledIcon(ImageUtil.disable(saveButton
                .getIcon(), 0.5f));
        chartToolbar.add(saveButton);

        //
        // Status Bar
        //
        JToolBar statusBar = new JToolBar();
        statusBar.setFloatable(false);
        statusBar.setRollover(true);
        statusBar.setFocusable(false);
        statusBar.setMargin(new Insets(1, 0, 1, 0));
        statusBar.setBorder(new EtchedBorder());
        statusBar.setTransferHandler(new ExportWriter());
        this.statusLabel = new JLabel(STRINGS[1]);
        this.statusLabel.setFont(new Font(STRINGS[3], Font.PLAIN, 10));
        statusBar.add(this.statusLabel);
        //
        // Frame Layout
        //
        this.getContentPane().setBackground(Color.gray);
        this.getContentPane().setLayout(new BorderLayout());
        // Toolbar, status bar and canvas go to the BorderLayout regions named by STRINGS[2],
        // STRINGS[4] and STRINGS[0].
        this.getContentPane().add(chartToolbar, STRINGS[2]);
        this.getContentPane().add(statusBar, STRINGS[4]);

        this.getContentPane().add(canvas, STRINGS[0]);
        // Sizes the frame from the preferred sizes just set.
        this.pack();
    }

    private void fitToScreen() {
        // maximize the frame along the axes where the image does not fit
        // on the screen
        int state = Frame.NORMAL;
        Dimension imageSize = canvas.getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // On a 1920 by 1080 screen, an image at least 1880 wide and 980 high maximizes both ways.
        // A 1920 by 500 image maximizes only horizontally, and a 1000 by 1080 image only
        // vertically.
        if ((screenSize.width - 40) <= imageSize.width
                && (screenSize.height - 100) <= imageSize.height) {
            state = Frame.MAXIMIZED_BOTH;
        } else if (screenSize.width <= imageSize.width) {
            state = Frame.MAXIMIZED_HORIZ;
        } else if (screenSize.height <= imageSize.height) {
            state = Frame.MAXIMIZED_VERT;
        }

        // Packing first means the frame starts from its preferred size before the extended state
        // is applied.
        this.pack();
        this.setExtendedState(state);
    }

    /**
     * Replace the currently displayed image with the given one.
     *
     * @param image a <code>BufferedImage</code> to display.
     * @param statusString a statement to provide to the indicator bar.
     */
    public void showImage(BufferedImage image, String statusString) {
        this.canvas.setImage(image);
        // A null status text falls back to the same default text the label gets in initUi.
        this.statusLabel.setText((statusString != null) ? statusString
                : STRINGS[1]);
        // Checks the panel's image after setImage, so a null image leaves the save action
        // disabled.
        this.saveAction.setEnabled(null != this.canvas.image);
        this.fitToScreen();
        // The frame is centred horizontally and placed a third of the way down the free space. For
        // example, a 600 high frame on a 1080 high screen gets y = (1080 - 600) / 3 = 160.
        this.setLocation(new Point(
                (Toolkit.getDefaultToolkit().getScreenSize().width - this
                        .getSize().width) / 2, (Toolkit.getDefaultToolkit()
                        .getScreenSize().height - this.getSize().height) / 3));
        this.toFront();
    }
}
