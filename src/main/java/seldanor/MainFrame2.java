/*
 * Builds a frame around an EditorHost, arranging the host's header, body, footer or side panel by
 * the wrap and editable flags, then sizing it from its packed size and binding Escape and F1.
 * editNote ties a frame to a Jump so that dispose copies the host's text back into the note when
 * dirty is set. Layout constraints and the icon path come from the strings table, which the static
 * block fills before any constructor runs.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class MainFrame2 extends JFrame {
	/**
	 * dispose writes the text back to the jump only when this is true.
	 */
	public boolean dirty = false;
	private static final long serialVersionUID = 7451335804642125840L;
	
	private EditorHost host;
	
	private File file   = null;

	/**
	 * wordWrap, menus and editable are fixed to true, so this path always takes the GridBagLayout
	 * branch; contents becomes the host's text argument.
	 */
	public MainFrame2(Frame parent, String title, String contents, boolean toolbar) {
		this(parent, title, null, null, contents, null, true, toolbar, true, false,
				null, null, false, false, false, true);		
	}
	
	
	private MainFrame2(Frame parent, String title, String name, String contents, String text,
			URL base, boolean wordWrap, boolean toolbar, boolean menus, 
			boolean expandToolbar, String cancelLabels, String readOnlyAction, boolean reloadButton,
			boolean iconLabel, boolean iconLabels, boolean editable) {
		host = new EditorHost(name, contents, text, null, base,
				wordWrap, toolbar, menus, expandToolbar, cancelLabels, readOnlyAction,
				reloadButton, iconLabel, false, editable, editable ? MainFrame2.strings[2] : MainFrame2.strings[1]);
		host.attachTo(this);
		
		Container cp = this.getContentPane();
		
		
		if (wordWrap) {
			if (editable) {
				cp.setLayout(new GridBagLayout());
				GridBagConstraints gbc = new GridBagConstraints();
				// Rows 1 to 3 keep the header, body and footer at their preferred heights (weighty
				// 0, horizontal fill only).
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.anchor = GridBagConstraints.NORTH;
				gbc.gridheight = 1;
				gbc.gridwidth = 1;
				gbc.weightx = 1.0;
				gbc.weighty = 0.0;
				gbc.gridx = 1;
				gbc.gridy = 1;
				cp.add(host.createHeader(wordWrap), gbc);
				gbc.gridy = 2;
				cp.add(host.createBody(wordWrap), gbc);
				gbc.gridy = 3;
				cp.add(host.createFooter(wordWrap), gbc);
				// The host sits in row 4 with weighty 1 and fill BOTH, so it alone takes any extra
				// height on resize.
				gbc.anchor = GridBagConstraints.SOUTH;
				gbc.fill = GridBagConstraints.BOTH;
				gbc.weighty = 1.0;
				gbc.gridy = 4;
				cp.add(host, gbc);
			} else {
				cp.setLayout(new BorderLayout());
				cp.add(host, MainFrame2.strings[0]);
				cp.add(host.createSidePanel(wordWrap), MainFrame2.strings[3]);
			}
		} else {
			cp.setLayout(new BorderLayout());
			cp.add(host, MainFrame2.strings[0]);
		}
		setJMenuBar(host.createMenuBar());
		setTitle(title);
		setIconImage(new ImageIcon(getClass().getResource(MainFrame2.strings[4])).getImage());
		// pack must run first: getWidth and getHeight read the packed size that computeBounds
		// starts from; with no parent the frame itself is the reference.
		pack();

		this.setBounds(Settings.computeBounds(parent == null ? this : parent, this, new Dimension(
				getWidth(), getHeight())));

		getRootPane().registerKeyboardAction(new WindowCloseAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		getRootPane().registerKeyboardAction(new HelpAction(null),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		addWindowListener(new FrameCloseHandler(this, parent));
	}
	public String getText() {
		return host == null?null:host.getTitleText();
	}

	private Jump jump;

	// Opens a jump's formatted note; once changed (or left with Escape), the text goes back when the window closes.
	public static MainFrame2 editNote(Frame parent, Jump jump) {
		// jump is set only after construction, so a frame built through the constructor alone
		// never writes a note back.
		MainFrame2 frame = new MainFrame2(parent, "Note " + jump.getNumber(), jump.getNoteFormatted(), true);
		frame.jump = jump;
		frame.setVisible(true);
		return frame;
	}

	@Override
	public void dispose() {
		if (jump != null && dirty) {
			jump.setNoteFormatted(getText());
			jump.markModified();
		}
		// Clearing jump means a second dispose call cannot write the note again.
		jump = null;
		super.dispose();
	}

	private static final String[] strings;

	// Decodes the string table.
	static {
		// Each outer pass XORs every char of string with a key picked by position modulo 5,
		// interns it and stores it at index; passes with current -1, 0, 1, 2, 3 fill slots 0 to 4,
		// and the last publishes table into strings.
		String[] table = new String[5];
		String[] target = table;
		int index = 0;
		String string = "";
		int next = -1;
		nextString : do {
			int current = next;
			char[] chars = string.toCharArray();
			int length = chars.length;
			int pos = 0;
			char[] buffer = chars;
			// One char is handled per inner round: decodeNow is set while pos is below length and
			// cleared after each XOR so the length check runs again.
			boolean decodeNow = length == 1;
			do {
				char key;
				char ch;
				char mask;
				if (decodeNow) {
					char[] source = buffer;
					while (true) {
						switch (pos % 5) {
						case 0: {
							key = 'E';
							break;
						}
						case 1: {
							key = 'B';
							break;
						}
						case 2: {
							key = ':';
							break;
						}
						case 3: {
							key = '\n';
							break;
						}
						default: {
							key = '+';
						}
						}
						ch = source[pos];
						mask = key;
						source[pos] = (char) (ch ^ mask);
						++pos;
						if (length != 0) break;
						source = buffer;
					}
					decodeNow = false;
					continue;
				}
				if (length > pos) {
					decodeNow = true;
					continue;
				}
				break;
			} while (true);
			string = new String(buffer).intern();
			switch (current) {
			case 0: {
				target[index] = string;
				target = table;
				index = 2;
				string = "";
				next = 1;
				continue nextString;
			}
			case 1: {
				target[index] = string;
				target = table;
				index = 3;
				string = "";
				next = 2;
				continue nextString;
			}
			case 2: {
				target[index] = string;
				target = table;
				index = 4;
				string = "";
				next = 3;
				continue nextString;
			}
			case 3: {
				target[index] = string;
				strings = table;
				break;
			}
			default: {
				target[index] = string;
				target = table;
				index = 1;
				string = "";
				next = 0;
				continue nextString;
			}
			}
			break;
		} while (true);

	}
	static void dispatchWindowEvent(MainFrame2 frame, WindowEvent windowEvent) {
		// Lets other classes in the package reach the protected processWindowEvent.
		frame.processWindowEvent(windowEvent);
	}
}
