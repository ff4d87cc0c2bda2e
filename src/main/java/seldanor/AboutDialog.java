/*
 * Builds a modal about box with two tabs: the first places the product name, subtitle, version, a
 * link button and an icon at fixed cells, and the second holds a system properties panel. The
 * constructor builds the component tree first, then positions and sizes the dialog and binds
 * Escape and F1 on the root pane. Window and tab events reach the private handlers through
 * listener objects that call the static handle methods. Fonts, titles, resource paths and layout
 * keys are read from the strings table, which the static initializer fills at class load.
 */
package seldanor;

import com.l2fprod.common.swing.JLinkButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import org.jfree.ui.about.SystemPropertiesPanel;

class AboutDialog extends JDialog {

	private JPanel contentPanel;
	private JTabbedPane tabbedPane;
	private JPanel infoPanel;
	private JLabel nameLabel;
	private JLabel subtitleLabel;
	private JLabel versionLabel;
	private JLinkButton linkButton;
	private JLabel iconLabel;
	private JPanel systemPanel;
	private JLabel titleLabel;
	/**
	 * Seven fixed texts, indexes 0 to 6, filled at class load before any constructor runs so that
	 * initComponents can index them.
	 */
	private static final String strings[];

	AboutDialog(Frame frame) {
		super(frame);
		initComponents();
		// initComponents has already centred the dialog with setBounds, so this location replaces
		// that centring, and setSize then shrinks the dialog from 276x318 to 265x310.
		setLocation(Settings.getWindowLocation(null, this));
		setSize(265, 310);
		AppUtils.loadPreferences(null, "");
		systemPanel.add(new SystemPropertiesPanel());
		// WHEN_IN_FOCUSED_WINDOW lets Escape and F1 fire whichever child of the dialog holds
		// focus.
		getRootPane()
				.registerKeyboardAction(new EscapeKeyAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(new HelpAction(null),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	private void initComponents() {
		titleLabel = new JLabel();
		contentPanel = new JPanel();
		tabbedPane = new JTabbedPane();
		infoPanel = new JPanel();
		nameLabel = new JLabel();
		subtitleLabel = new JLabel();
		versionLabel = new JLabel();
		linkButton = new JLinkButton();
		iconLabel = new JLabel();
		systemPanel = new JPanel();
		titleLabel.setFont(new Font(strings[5], Font.PLAIN, 9));
		titleLabel.setForeground(new Color(235, 235, 235));
		titleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		titleLabel.setText(PlatformWrapper.aboutText);
		setTitle(strings[6]);
		// If the resource is missing, getResource returns null and building the ImageIcon fails,
		// so construction stops here.
		setIconImage((new ImageIcon(getClass().getResource(strings[2]))).getImage());
		setMinimumSize(new Dimension(260, 280));
		setModal(true);
		setName(getTitle());
		addWindowListener(new DialogWindowListener(this));
		contentPanel.setInheritsPopupMenu(true);
		contentPanel.setMinimumSize(new Dimension(267, 291));
		contentPanel.setLayout(new BorderLayout());
		tabbedPane.setFont(new Font(strings[5], Font.PLAIN, 12));
		tabbedPane.addChangeListener(new AboutDialogTabListener(this));
		infoPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(3, 3, 3, 3), BorderFactory.createTitledBorder("")));
		infoPanel.setOpaque(false);
		infoPanel.setPreferredSize(new Dimension(257, 257));
		infoPanel.setRequestFocusEnabled(false);
		infoPanel.setLayout(new ConstraintLayout());
		nameLabel.setFont(new Font(strings[5], Font.BOLD, 18));
		nameLabel.setForeground(new Color(204, 204, 204));
		nameLabel.setHorizontalAlignment(SwingConstants.LEFT);
		nameLabel.setText(MainWindow.productName);
		infoPanel.add(nameLabel, new CellBounds(80, 160, -1, 20));
		subtitleLabel.setFont(new Font(strings[5], Font.PLAIN, 9));
		subtitleLabel.setForeground(new Color(235, 235, 235));
		subtitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		subtitleLabel.setText((new StringBuilder()).append("").append(MainWindow.subtitleStart).append(strings[3])
				.append(MainWindow.subtitleEnd).append("").toString());
		infoPanel.add(subtitleLabel, new CellBounds(90, 12, 150, 20));
		versionLabel.setFont(new Font(strings[5], Font.PLAIN, 12));
		versionLabel.setForeground(new Color(235, 235, 235));
		versionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		versionLabel.setText(MainWindow.versionText);
		infoPanel.add(versionLabel, new CellBounds(10, 190, 238, 20));
		linkButton.setAction(ActionRegistry.aboutLinkAction);
		linkButton.setForeground(new Color(32, 32, 255));
		linkButton.setFocusPainted(false);
		linkButton.setFont(new Font(strings[5], Font.PLAIN, 12));
		linkButton.setHorizontalAlignment(SwingConstants.CENTER);
		// Enter pressed anywhere in the dialog activates the link button.
		getRootPane().setDefaultButton(linkButton);
		infoPanel.add(linkButton, new CellBounds(10, 210, 238, -1));
		iconLabel.setFont(new Font(strings[5], Font.PLAIN, 12));
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		iconLabel.setIcon(new ImageIcon(getClass().getResource(strings[1])));
		iconLabel.setRequestFocusEnabled(false);
		infoPanel.add(iconLabel, new CellBounds(10, 10, -1, -1));
		// The info tab is added first and gets index 0, which onTabChanged relies on to restore
		// the fixed size.
		tabbedPane.addTab(strings[6], infoPanel);
		systemPanel.setLayout(new BorderLayout());
		tabbedPane.addTab(strings[0], systemPanel);
		// strings[4] is a BorderLayout constraint here; a name that is not a BorderLayout position
		// makes add throw IllegalArgumentException.
		contentPanel.add(tabbedPane, strings[4]);
		getContentPane().add(contentPanel, strings[4]);
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres on screen; on 1920x1080, x = (1920 - 276) / 2 = 822 and y = (1080 - 318) / 2 =
		// 381.
		setBounds((dimension.width - 276) / 2, (dimension.height - 318) / 2, 276, 318);
	}

	private void onWindowClosing(WindowEvent event) {
		dispose();
		// Clears the running flag; StartupWorker keeps waiting while isRunning is true on the
		// window it was given.
		MainWindow.getInstance().setRunning(false);
	}

	private void onTabChanged(ChangeEvent event) {
		int guard = AppUtils.guard;
		try {
			// With the guard at zero, the info tab locks the dialog at 265x310; any other tab, or
			// a nonzero guard, makes it resizable.
			if (guard == 0 && ((JTabbedPane) event.getSource()).getSelectedIndex() == 0) {
				setResizable(false);
				setSize(265, 310);
				if (guard == 0) {
					return;
				}
			}
			setResizable(true);
		} catch (RuntimeException e) {
			throw e;
		}
	}

	/**
	 * Static entry points so the listener classes can reach the private handlers.
	 */
	static void handleWindowClosing(AboutDialog dialog, WindowEvent event) {
		dialog.onWindowClosing(event);
	}

	static void handleTabChanged(AboutDialog dialog, ChangeEvent event) {
		dialog.onTabChanged(event);
	}

	// Decodes the obfuscated string table.
	static {
		String[] encoded = { "", "", "", "", "", "", "" };
		int[] key = { 80, 105, 48, 12, 6 };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// Each character is XORed with the key entry at its index mod 5; index 7, for
				// example, uses key[2], which is 48.
				chars[i] = (char) (chars[i] ^ key[i % 5]);
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}
}
