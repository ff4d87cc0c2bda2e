package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;

/**
 * Shows the licence terms with an agree box: the accept button is enabled only while the box is
 * ticked. Accept, Decline ({@link LicenseDeclineAction}), Esc and the close button each close it; nothing
 * in the program reads the answer, so none is kept. A link in the terms is opened as the program
 * opens addresses ({@link CommandChecker}).
 */
@SuppressWarnings("serial")
class LicenseDialog extends JDialog {

	final JEditorPane termsPane = new JEditorPane();
	final JCheckBox agreeBox = new JCheckBox("I accept the terms of the licence");
	final JButton acceptButton = new JButton("Accept");
	final JButton declineButton;

	LicenseDialog(Frame owner) {
		super(owner, "Licence", true);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setResizable(false);
		addWindowListener(new LicenseDialogCloseAdapter(this));
		addComponentListener(new LicenseDialogResizeListener(this));

		termsPane.setContentType("text/html");
		termsPane.setEditable(false);
		termsPane.setText(terms());
		termsPane.setCaretPosition(0);
		termsPane.addHyperlinkListener(new HyperlinkHandler(this));
		JScrollPane scrollPane = new JScrollPane(termsPane);
		scrollPane.setPreferredSize(new Dimension(460, 280));

		agreeBox.addActionListener(new LicenseAgreeBoxListener(this));
		acceptButton.setEnabled(false);
		acceptButton.addActionListener(e -> closeDialog(this, true));
		declineButton = new JButton(new LicenseDeclineAction(this, "Decline"));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		buttons.add(acceptButton);
		buttons.add(declineButton);
		JPanel south = new JPanel(new BorderLayout());
		south.add(agreeBox, BorderLayout.WEST);
		south.add(buttons, BorderLayout.EAST);
		JPanel content = new JPanel(new BorderLayout(0, 6));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(scrollPane, BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		setContentPane(content);

		getRootPane().registerKeyboardAction(new EscapeKeyAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(new HelpAction(null),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		pack();
		setLocation(Settings.getWindowLocation(owner, this));
	}

	/** The terms page; the licence agreement itself is not among the program's sources. */
	private static String terms() {
		String site = Settings.getBaseUrl();
		return "<html><body><h3>" + MainWindow.productName + " licence</h3>"
				+ "<p>The licence agreement of this program is not part of its sources.</p>"
				+ "<p>Registration and licence: <a href=\"" + site + "\">" + site + "</a></p></body></html>";
	}

	/** The agree box enables the accept button. */
	static void onAgreeToggled(LicenseDialog dialog, ActionEvent event) {
		dialog.acceptButton.setEnabled(dialog.agreeBox.isSelected());
	}

	/** Keeps the window's location and closes it (whether the terms were accepted is not kept). */
	static void closeDialog(LicenseDialog dialog, boolean accepted) {
		Settings.setWindowLocation(dialog, dialog.getLocation());
		dialog.dispose();
	}

	static void onWindowClosing(LicenseDialog dialog, WindowEvent event) {
		closeDialog(dialog, false);
	}

	/** Keeps the layout tight. */
	static void onResized(LicenseDialog dialog, ComponentEvent event) {
		dialog.pack();
	}

	/** A clicked link is opened; when that fails its address is shown. */
	static void onHyperlink(LicenseDialog dialog, HyperlinkEvent event) {
		if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
			return;
		String address = event.getURL() != null ? event.getURL().toString() : event.getDescription();
		if (!CommandChecker.commandSucceeds(address))
			JOptionPane.showMessageDialog(dialog, "Please open " + address + " in a web browser.", "Licence",
					JOptionPane.INFORMATION_MESSAGE);
	}
}
