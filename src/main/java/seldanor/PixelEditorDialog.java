/*
 * Modal Swing dialog that lets the user paint a small image in a zoomable preview, choose or type
 * a text entry, and attach the result as the signature of logbook jumps. A mouse press saves an
 * undo state and paints, a drag keeps painting, and every refresh re-renders the preview icon from
 * the ImageEditor at the current zoom level. On confirm, the combo text is split at its first
 * comma into primary and secondary text on the editor, which is then set on jumps chosen either by
 * row indices or by an inclusive number range. Jumps that already have a signature are left alone,
 * counted and reported in a warning. Labels, fonts, layout constraints and resource paths come
 * from a static string table filled once when the class loads, and static package-level methods
 * expose each private handler for a given dialog instance.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

class PixelEditorDialog extends JDialog {

	/**
	 * The shared setup that both public constructors run first; the number range or row indices
	 * are assigned only after it returns, which is fine because only applyChanges reads them.
	 */
	private PixelEditorDialog(Frame parent) {
		super(parent);
		// The editor must exist before initComponents, which asks it for the initial preview
		// image.
		editor = new ImageEditor();
		initComponents();
		// initComponents centres the dialog with setBounds, so this stored location overrides that
		// position while keeping the size.
		setLocation(Settings.getWindowLocation(parent, this));
		populateItemCombo();
		setupAutoComplete();
		JRootPane rootPane = getRootPane();
		// Escape cancels and F1 opens help while any component in the window has focus.
		rootPane.registerKeyboardAction(new PixelEditorDialogCancelAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
			JComponent.WHEN_IN_FOCUSED_WINDOW);
		rootPane.registerKeyboardAction(new HelpAction(null), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
			JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Range mode: selectedRows stays null, so applyChanges signs the unsigned jumps whose numbers
	 * lie between min and max inclusive.
	 */
	PixelEditorDialog(Frame parent, int min, int max) {
		this(parent);
		minNumber = min;
		maxNumber = max;
	}

	/**
	 * Row mode: an empty array leaves min and max at 0, so applyChanges falls back to the range
	 * path for jump number 0 only.
	 */
	PixelEditorDialog(Frame parent, int[] selectedRows) {
		this(parent);
		this.selectedRows = selectedRows;
	}

	/**
	 * Runs after initComponents because itemCombo is created there.
	 */
	private void populateItemCombo() {
		itemCombo.setModel(new DefaultComboBoxModel<>(
			LogbookModel.getInstance().getDistinctValues(
				PixelEditorDialog.strings[2], true, true)));
		// The blank entry at index 0 is selected, so the dialog opens with an empty text field.
		itemCombo.insertItemAt("", 0);
		itemCombo.setSelectedItem("");
	}

	private void setupAutoComplete() {
		ComboBoxEditorSupport.installEditorSupport(itemCombo);
	}

	/**
	 * Builds the widget tree: a top row with label and editable combo, a side area with zoom and
	 * undo buttons next to the preview, and an OK/Cancel row at the bottom.
	 */
	private void initComponents() {
		mainPanel = new JPanel();
		topPanel = new JPanel();
		labelPanel = new JPanel();
		comboLabel = new JLabel();
		comboPanel = new JPanel();
		itemCombo = new JComboBox<>();
		sidePanel = new JPanel();
		zoomPanel = new JPanel();
		nameLabel = new JLabel();
		zoomInButton = new JButton();
		zoomOutButton = new JButton();
		undoButton = new JButton();
		previewPanel = new JPanel();
		previewLabel = new JLabel();
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		setTitle(PixelEditorDialog.strings[13]);
		setAlwaysOnTop(true);
		URL url = getClass().getResource(PixelEditorDialog.strings[10]);
		setIconImage(new ImageIcon(url).getImage());
		setModal(true);
		setName(getTitle());
		addWindowListener(new WindowHandler(this));
		addComponentListener(new ComponentResizeAdapter(this));
		mainPanel.setBorder(BorderFactory.createTitledBorder(""));
		mainPanel.setLayout(new BorderLayout(0, 5));
		topPanel.setLayout(new BorderLayout(5, 0));
		labelPanel.setLayout(new ConstraintLayout());
		comboLabel.setFont(new Font(PixelEditorDialog.strings[7], Font.PLAIN,
			12));
		comboLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		comboLabel.setText(PixelEditorDialog.strings[11]);
		labelPanel.add(comboLabel, new CellBounds(0, 0, 80, -1));
		topPanel.add(labelPanel, PixelEditorDialog.strings[17]);
		comboPanel.setLayout(new BorderLayout());
		itemCombo.setEditable(true);
		itemCombo.setFont(new Font(PixelEditorDialog.strings[7], Font.PLAIN,
			12));
		itemCombo.setMinimumSize(new Dimension(150, 21));
		itemCombo.addActionListener(new ItemComboListener(this));
		comboPanel.add(itemCombo, PixelEditorDialog.strings[12]);
		topPanel.add(comboPanel, PixelEditorDialog.strings[12]);
		mainPanel.add(topPanel, PixelEditorDialog.strings[9]);
		sidePanel.setFont(new Font(PixelEditorDialog.strings[7], Font.PLAIN,
			12));
		sidePanel.setLayout(new BorderLayout(5, 0));
		zoomPanel.setLayout(new ConstraintLayout());
		nameLabel.setFont(new Font(PixelEditorDialog.strings[7], Font.PLAIN,
			12));
		nameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		nameLabel.setText(PixelEditorDialog.strings[4]);
		zoomPanel.add(nameLabel, new CellBounds(0, 0, 80, -1));
		zoomInButton.setFont(new Font(PixelEditorDialog.strings[7],
			Font.PLAIN, 12));
		url = getClass().getResource(PixelEditorDialog.strings[19]);
		Icon icon = new ImageIcon(url);
		zoomInButton.setIcon(icon);
		zoomInButton.setToolTipText(PixelEditorDialog.strings[14]);
		icon = zoomInButton.getIcon();
		icon = ImageUtil.disable(icon, 0.5f);
		zoomInButton.setDisabledIcon(icon);
		zoomInButton.setFocusable(false);
		zoomInButton.setPreferredSize(new Dimension(25, 25));
		zoomInButton.addActionListener(new PixelEditorDialogRelay(this));
		zoomPanel.add(zoomInButton, new CellBounds(20, 30, 25, 25));
		zoomOutButton.setFont(new Font(PixelEditorDialog.strings[7],
			Font.PLAIN, 12));
		url = getClass().getResource(PixelEditorDialog.strings[16]);
		icon = new ImageIcon(url);
		zoomOutButton.setIcon(icon);
		zoomOutButton.setToolTipText(PixelEditorDialog.strings[6]);
		icon = zoomOutButton.getIcon();
		icon = ImageUtil.disable(icon, 0.5f);
		zoomOutButton.setDisabledIcon(icon);
		zoomOutButton.setDoubleBuffered(true);
		// Zoom starts at level 1, the minimum, so zooming out is disabled until the first zoom in.
		zoomOutButton.setEnabled(false);
		zoomOutButton.setFocusable(false);
		zoomOutButton.setPreferredSize(new Dimension(25, 25));
		zoomOutButton.addActionListener(new PixelEditorDialogRelay(this));
		zoomPanel.add(zoomOutButton, new CellBounds(50, 30, 25, 25));
		undoButton.setFont(new Font(PixelEditorDialog.strings[7], Font.PLAIN,
			12));
		url = getClass().getResource(PixelEditorDialog.strings[5]);
		icon = new ImageIcon(url);
		undoButton.setIcon(icon);
		undoButton.setToolTipText(PixelEditorDialog.strings[20]);
		icon = undoButton.getIcon();
		icon = ImageUtil.disable(icon, 0.5f);
		undoButton.setDisabledIcon(icon);
		// Stays disabled until a mouse press saves a state that can be undone.
		undoButton.setEnabled(false);
		undoButton.setFocusable(false);
		undoButton.setPreferredSize(new Dimension(25, 25));
		undoButton.addActionListener(new PixelEditorDialogUndoListener(this));
		zoomPanel.add(undoButton, new CellBounds(50, 60, 25, 25));
		sidePanel.add(zoomPanel, PixelEditorDialog.strings[17]);
		previewPanel.setLayout(new BorderLayout());
		previewLabel.setBackground(new Color(255, 255, 255));
		previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The unzoomed initial image, matching zoomLevel 1.
		previewLabel.setIcon(new ImageIcon(editor.getInitialImage()));
		previewLabel.setBorder(BorderFactory.createBevelBorder(
			BevelBorder.LOWERED));
		previewLabel.setOpaque(true);
		// Press and drag events on the preview drive the painting handlers.
		previewLabel.addMouseListener(new MouseDelegateAdapter(this));
		previewLabel.addMouseMotionListener(new DragMotionAdapter(this));
		previewPanel.add(previewLabel, PixelEditorDialog.strings[12]);
		sidePanel.add(previewPanel, PixelEditorDialog.strings[12]);
		mainPanel.add(sidePanel, PixelEditorDialog.strings[12]);
		getContentPane().add(mainPanel, PixelEditorDialog.strings[12]);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		okButton.setFont(new Font(PixelEditorDialog.strings[7], Font.PLAIN,
			12));
		okButton.setText(PixelEditorDialog.strings[8]);
		okButton.setPreferredSize(new Dimension(80, 25));
		// Enter triggers OK wherever focus is in the dialog.
		getRootPane().setDefaultButton(okButton);
		okButton.addActionListener(new ActionRelay(this));
		buttonPanel.add(okButton);
		cancelButton.setFont(new Font(PixelEditorDialog.strings[7],
			Font.PLAIN, 12));
		cancelButton.setText(PixelEditorDialog.strings[18]);
		cancelButton.setPreferredSize(new Dimension(80, 25));
		cancelButton.addActionListener(new PixelEditorDialogCancelListener(this));
		buttonPanel.add(cancelButton);
		getContentPane().add(buttonPanel, PixelEditorDialog.strings[15]);
		// The 506 by 315 dialog is centred on the primary screen, e.g. a 1920 by 1080 screen gives
		// an origin of (707, 382).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 506) / 2, (screenSize.height - 315) / 2,
			506, 315);
	}

	/* Inserts a newly typed entry at its alphabetical position. */
	private void insertSortedItem(ActionEvent evt) {
		// Acts only for the one action command that matches the stored string; any other combo
		// event leaves the list unchanged.
		if (!evt.getActionCommand().equals(
			PixelEditorDialog.strings[3])) {
			return;
		}
		// An index other than -1 means the text already matches a list entry, so nothing is
		// inserted.
		int startIndex = ((JComboBox) evt.getSource()).getSelectedIndex();
		if (startIndex != -1) {
			return;
		}
		startIndex = 0;
		int i;
		// Scans for the first entry that sorts after the typed text ignoring case; with items "",
		// "Alpha", "Gamma" and typed "beta" the loop stops at 2 and inserts there, and with no
		// later entry i ends at the item count, which appends.
		for (i = startIndex; i < ((JComboBox) evt.getSource()).getItemCount();
			 i++) {
			String itemName =
				((JComboBox) evt.getSource()).getSelectedItem().
					toString();
			if (itemName.compareToIgnoreCase(
				((JComboBox) evt.getSource()).getItemAt(i).toString()) < 0) {
				break;
			}
		}
		((JComboBox) evt.getSource()).insertItemAt(
			((JComboBox) evt.getSource()).getSelectedItem(), i);
	}

	private void onUndo(ActionEvent evt) {
		editor.undo();
		previewLabel.setIcon(new ImageIcon(editor.getImage(zoomLevel)));
		// Once the editor reports no earlier state, undo is disabled so it cannot be pressed
		// again.
		if (editor.getPreviousState() == null) {
			undoButton.setEnabled(false);
		}
	}

	private void onPreviewDragged(MouseEvent evt) {
		// A point on the preview is scaled by the zoom level; a point from any other source is
		// treated as unscaled.
		editor.paintAt(evt.getPoint(), evt.getSource() == previewLabel ?
			zoomLevel : 1);
		previewLabel.setIcon(new ImageIcon(editor.getImage(zoomLevel)));
	}

	private void onPreviewPressed(MouseEvent evt) {
		// Saving before painting makes one undo remove the whole stroke begun by this press,
		// including later drag painting.
		editor.saveState();
		editor.paintAt(evt.getPoint(), evt.getSource() == previewLabel ?
			zoomLevel : 1);
		undoButton.setEnabled(true);
	}

	private void onResized(ComponentEvent evt) {
		pack();
	}

	private void onConfirm(ActionEvent evt) {
		// Buttons without an explicit action command use their text, so this matches OK or Cancel
		// by label.
		if (evt.getActionCommand().equals(PixelEditorDialog.strings[8])) {
			applyChanges(true);
		} else if (evt.getActionCommand().equals(
			PixelEditorDialog.strings[18])) {
			applyChanges(false);
		}
	}

	/**
	 * Closing the window behaves like Cancel: nothing is applied, the location is saved and the
	 * dialog is disposed.
	 */
	private void onWindowClosing(WindowEvent evt) {
		applyChanges(false);
	}

	private void refreshPreview(MouseEvent evt) {
		previewLabel.setIcon(new ImageIcon(editor.getImage(zoomLevel)));
	}

	/* Zoom ranges from 1 to 5. */
	private void onZoomChanged(ActionEvent evt) {
		// The buttons keep zoomLevel in range by disabling themselves one step early: zooming in
		// from 4 disables zoom in and lands on 5, zooming out from 2 disables zoom out and lands
		// on 1.
		if (evt.getSource() == zoomInButton) {
			if (zoomLevel == 4) {
				zoomInButton.setEnabled(false);
			}
			zoomLevel += 1;
			zoomOutButton.setEnabled(true);
		} else if (evt.getSource() == zoomOutButton) {
			if (zoomLevel == 2) {
				zoomOutButton.setEnabled(false);
			}
			zoomLevel -= 1;
			zoomInButton.setEnabled(true);
		}
		// The preview is 160 by 80 pixels per zoom level, e.g. 480 by 240 at level 3, before pack
		// recomputes the dialog size.
		previewLabel.setSize(160 * zoomLevel, 80 * zoomLevel);
		previewLabel.setIcon(new ImageIcon(editor.getImage(zoomLevel)));
		pack();
	}

	/**
	 * With save false only the window location is stored and the dialog closed; with save true the
	 * signature is applied first.
	 */
	private void applyChanges(boolean save) {
		if (save) {
			String item = itemCombo.getSelectedItem().toString();
			// "Smith, J" gives primary "Smith" and secondary "J"; text without a comma becomes the
			// trimmed primary and an empty secondary; only the first comma splits, so later commas
			// stay in the secondary.
			if (!item.contains(",")) {
				editor.setPrimaryText(item.trim());
				editor.setSecondaryText("");
			} else {
				editor.setPrimaryText(
					item.substring(0, item.indexOf(',')).trim());
				editor.setSecondaryText(
					item.substring(item.indexOf(',') + 1).
						trim());
			}
			// Counts jumps passed over because they already carry a signature.
			int skippedItems = 0;
			// Row indices take priority whenever at least one was given; otherwise the number
			// range is used.
			if (selectedRows != null && selectedRows.length >= 1) {
				for (int currentRow : selectedRows) {
					Jump currentItem =
						LogbookModel.getInstance().getJump(currentRow);
					// Existing signatures are never overwritten; touch and the row update event
					// refresh the jump and its table row.
					if (!currentItem.hasSignature()) {
						currentItem.setSignature(editor);
						currentItem.touch();
						LogbookModel.getInstance().fireTableRowsUpdated(currentRow,
							currentRow);
						LogbookDocument.getInstance().markDirty();
						LogbookModel.getInstance().refresh();
					} else {
						skippedItems += 1;
					}
				}
			} else {
				// Walks every jump and keeps those whose number lies between minNumber and
				// maxNumber inclusive, converting each number back to a row index for the update
				// event.
				for (Jump currentItem : LogbookModel.getInstance().getJumps()) {
					if (currentItem.getNumber() >= minNumber &&
						currentItem.getNumber() <= maxNumber) {
						if (!currentItem.hasSignature()) {
							currentItem.setSignature(editor);
							currentItem.touch();
							LogbookModel.getInstance().
								fireTableRowsUpdated(
									LogbookModel.getInstance().
										indexOfNumber(currentItem.getNumber()),
									LogbookModel.getInstance().
										indexOfNumber(currentItem.getNumber()
									));
							LogbookModel.getInstance().refresh();
						} else {
							skippedItems += 1;
						}
					}
				}
			}
			// The count is prefixed to the message text, shown as a warning and also written to
			// the log.
			if (skippedItems > 0) {
				String message = skippedItems + PixelEditorDialog.strings[0];
				JOptionPane.showMessageDialog(this, message,
					PixelEditorDialog.strings[1], JOptionPane.WARNING_MESSAGE);
				AppLogger.getLogger().severe(message);
			}
		}
		// Runs on both save and cancel, so the next dialog reopens where this one was.
		Settings.setWindowLocation(this, getLocation());
		dispose();
	}

	/**
	 * Static forwarders from here down let other classes in the package invoke the private
	 * handlers on a specific dialog.
	 */
	static void applyChanges(PixelEditorDialog dialog, boolean save) {
		dialog.applyChanges(save);
	}

	static void onWindowClosing(PixelEditorDialog dialog, WindowEvent evt) {
		dialog.onWindowClosing(evt);
	}

	static void onResized(PixelEditorDialog dialog, ComponentEvent evt) {
		dialog.onResized(evt);
	}

	static void insertSortedItem(PixelEditorDialog dialog, ActionEvent evt) {
		dialog.insertSortedItem(evt);
	}

	static void onZoomChanged(PixelEditorDialog dialog, ActionEvent evt) {
		dialog.onZoomChanged(evt);
	}

	static void onUndo(PixelEditorDialog dialog, ActionEvent evt) {
		dialog.onUndo(evt);
	}

	static void refreshPreview(PixelEditorDialog dialog, MouseEvent evt) {
		dialog.refreshPreview(evt);
	}

	static void onPreviewPressed(PixelEditorDialog dialog, MouseEvent evt) {
		dialog.onPreviewPressed(evt);
	}

	static void onPreviewDragged(PixelEditorDialog dialog, MouseEvent evt) {
		dialog.onPreviewDragged(evt);
	}

	static void onConfirm(PixelEditorDialog dialog, ActionEvent evt) {
		dialog.onConfirm(evt);
	}

	private ImageEditor editor;
	/**
	 * Non-null in row mode; null in range mode, where minNumber and maxNumber apply.
	 */
	private int[] selectedRows;
	private int minNumber;
	private int maxNumber;
	/**
	 * Stays between 1 and 5 through the button enabling in onZoomChanged; it scales both painting
	 * and rendering.
	 */
	private int zoomLevel = 1;
	private JPanel buttonPanel;
	private JPanel mainPanel;
	private JButton cancelButton;
	public JLabel previewLabel;
	private JPanel previewPanel;
	JLabel nameLabel;
	private JPanel zoomPanel;
	private JButton okButton;
	private JPanel sidePanel;
	public JComboBox itemCombo;
	private JPanel comboPanel;
	private JLabel comboLabel;
	private JPanel labelPanel;
	private JPanel topPanel;
	private JButton undoButton;
	private JButton zoomInButton;
	private JButton zoomOutButton;

	/* Obfuscated strings */

	private static final String[] strings = new String[21];

	static {
		// One entry per slot of strings, decoded in place by the loop below.
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", ""
		};
		for (int index = 0; index < encoded.length; index++) {
			char[] encChars = encoded[index].toCharArray();
			for (int pos = 0; pos < encChars.length; pos++) {
				int decFactor;
				// The key repeats every five characters, so position 7 uses 7 % 5 = 2 and factor
				// 68.
				switch (pos % 5) {
					case 0:
						decFactor = 5;
						break;
					case 1:
						decFactor = 48;
						break;
					case 2:
						decFactor = 68;
						break;
					case 3:
						decFactor = 124;
						break;
					default:
						decFactor = 105;
						break;
				}
				// XOR is its own inverse, so the same key both encodes and decodes each character.
				encChars[pos] = (char) (encChars[pos] ^ decFactor);
			}
			// Interning lets the comparisons elsewhere work on one shared instance of each value.
			strings[index] = new String(encChars).intern();
		}
	}

}
