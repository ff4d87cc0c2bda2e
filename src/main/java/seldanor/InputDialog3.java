package seldanor;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InputDialog3 extends JDialog implements ActionListener {

	private static final long serialVersionUID = -8427125651412346735L;

	private String result;

	private final JTextField textField;

	private static final String strings[];

	public static InputDialog3 create(Window window, String s, boolean flag, String s1) {
		int guard = StyledHtmlEditorKit.instanceCount;
		InputDialog3 inputdialog3 = null;
		try {
			boolean matched = window instanceof Frame;
			if (guard == 0 && matched) {
				inputdialog3 = new InputDialog3((Frame) window, s, flag, s1);
			} else {
				if (guard == 0)
					matched = window instanceof Dialog;
				if (matched)
					inputdialog3 = new InputDialog3((Dialog) window, s, flag, s1);
				if (!matched || guard != 0)
					throw new IllegalArgumentException(strings[2]);
			}
			inputdialog3.pack();
			inputdialog3.setName(inputdialog3.getTitle());
			inputdialog3.setLocation(Settings.getWindowLocation(window, inputdialog3));
			inputdialog3.setVisible(true);
		} catch (IllegalArgumentException illegalargumentexception) {
			throw illegalargumentexception;
		}
		return inputdialog3;
	}

	private InputDialog3(Dialog dialog, String s, boolean flag, String s1) {
		super(dialog, s, flag);
		result = null;
		textField = new JTextField(32);
		textField.setText(s1);
		layoutComponents();
	}

	private InputDialog3(Frame frame, String s, boolean flag, String s1) {
		super(frame, s, flag);
		result = null;
		textField = new JTextField(32);
		textField.setText(s1);
		layoutComponents();
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		int guard = StyledHtmlEditorKit.instanceCount;
		try {
			boolean matched = actionevent.getActionCommand().equals(strings[1]);
			if (guard == 0) {
				if (matched) {
					result = textField.getText();
					setVisible(false);
				}
				matched = actionevent.getActionCommand().equals(strings[0]);
			}
			if (matched) {
				result = null;
				setVisible(false);
			}
		} catch (IllegalArgumentException illegalargumentexception) {
			throw illegalargumentexception;
		}
	}

	@Override
	public void setVisible(boolean flag) {
		int guard = StyledHtmlEditorKit.instanceCount;
		try {
			if (guard != 0) {
				return;
			}
			if (!flag) {
				Settings.setWindowLocation(this, getLocation());
			}
			super.setVisible(flag);
		} catch (IllegalArgumentException illegalargumentexception) {
			throw illegalargumentexception;
		}
	}

	public void layoutComponents() {
		int guard = StyledHtmlEditorKit.instanceCount;
		Container container = getContentPane();
		container.setLayout(new BoxLayout(container, 1));
		setBounds(100, 100, 400, 300);
		setDefaultCloseOperation(1);
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BoxLayout(jpanel, 0));
		jpanel.add(new JLabel(strings[5], 2));
		jpanel.add(textField);
		JPanel jpanel1 = new JPanel();
		JButton jbutton = new JButton(strings[3]);
		jbutton.setActionCommand(strings[1]);
		jbutton.addActionListener(this);
		JButton jbutton1 = new JButton(strings[4]);
		try {
			jbutton1.setActionCommand(strings[0]);
			jbutton1.addActionListener(this);
			jpanel1.add(jbutton);
			jpanel1.add(jbutton1);
			container.add(jpanel);
			container.add(jpanel1);
			if (MainWindow.debugEnabled) {
				guard++;
				StyledHtmlEditorKit.instanceCount = guard;
			}
		} catch (IllegalArgumentException illegalargumentexception) {
			throw illegalargumentexception;
		}
	}

	public String getResult() {
		return result;
	}

	// Decodes the obfuscated string table.
	static {
		String[] encoded = { "", "", "", "", "", "" };
		int[] key = { 48, 67, 55, 68, 58 };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				chars[i] = (char) (chars[i] ^ key[i % 5]);
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}
}
