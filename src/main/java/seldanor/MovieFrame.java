/*
 * Shows a movie poster, or a movie loaded in the background, in a fixed-size window with a toolbar
 * holding a file field, a read-only duration field and an offset spinner. The constructor opens a
 * QTSession and builds the components. When AppUtils.inReductionMode is 0, it then hands the file
 * to a MovieLoader, listens for a shared property and binds Escape to close. Helper listener
 * classes receive the Swing events and call back through the static forward methods into the
 * private handlers. Changes to the spinner move the movie's time and write the offset to the first
 * selected logbook jump. shutdown releases the player, listener, owner links and QTSession, and
 * exits the process when no owner frame exists.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;

import quicktime.QTSession;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;

/**
 * Window that pairs one movie with the offset of the currently selected jump; the last one built
 * is reachable through getInstance.
 */
@SuppressWarnings("serial")
public class MovieFrame extends JFrame {
	/**
	 * Parent window, or null when the frame runs on its own; null removes the offset controls and
	 * makes shutdown exit the JVM.
	 */
	Frame owner;
	Movie movie;
	MovieController movieController;
	/**
	 * Playback helper; shutdown stops it and drops the reference so a second call does not stop it
	 * again.
	 */
	MoviePlayer player;
	/**
	 * Unrounded offset in seconds; onRoundTime rounds it to one decimal and pushes the result into
	 * the spinner.
	 */
	double rawOffset;
	/**
	 * Offset in seconds last read from the spinner model; onTimeChanged copies it to the movie and
	 * the selected jump.
	 */
	private double offset;
	/**
	 * Spinner range is -99.9 to 999.9 seconds in steps of 0.1.
	 */
	SpinnerNumberModel offsetModel;
	/**
	 * Registered in the constructor and removed in shutdown under the same key, so the two must
	 * stay paired.
	 */
	private PropertyChangeListener propertyListener = new ValueChangeForwarder(this);
	public boolean loaded = false;
	private static MovieFrame instance;
	private static boolean initialized;
	/**
	 * While false, onTimeChanged (outside reduction mode) skips updating the movie and the
	 * logbook; onReset clears it before zeroing the spinner.
	 */
	boolean active = true;
	private JPanel durationPanel;
	private JButton resetButton;
	JLabel posterLabel;
	private JPanel fileEntryPanel;
	private JPanel buttonPanel;
	private JLabel offsetLabel;
	private JPanel spinnerPanel;
	private JSpinner offsetSpinner;
	private JButton clearButton;
	private JButton applyButton;
	private JPanel infoPanel;
	private JLabel durationLabel;
	JTextField durationField;
	private JToolBar toolBar;
	private JPanel controlPanel;
	private JLabel fileLabel;
	private JPanel filePanel;
	private JPanel displayPanel;
	JPanel imagePanel;
	JTextField fileField;
	private static final String[] strings;

	/**
	 * Returns the frame most recently built, since each constructor run overwrites the static
	 * reference; it is null until then.
	 */
	static MovieFrame getInstance() {
		return instance;
	}

	/**
	 * Setup order matters: the QTSession must be open before any movie work, and the UI must exist
	 * before the spinner panel can be trimmed or the movie loaded. A ResourceException from
	 * initQuickTime aborts construction before any component is built.
	 */
	MovieFrame(Frame owner, String file, double offset, boolean forceOverwrite) throws ResourceException {
		instance = this;
		this.owner = owner;
		initQuickTime();
		buildUi();
		// The movie, the property listener and the Escape key are set up only when inReductionMode
		// is 0; F1 help is bound in every mode.
		if (AppUtils.inReductionMode == 0) {
			if (owner == null) {
				// Without an owner there is no jump to write an offset to, so the label, spinner
				// and apply button are taken out and the window is re-packed to its smaller size.
				spinnerPanel.remove(offsetLabel);
				spinnerPanel.remove(offsetSpinner);
				spinnerPanel.remove(applyButton);
				remove(spinnerPanel);
				pack();
			}
			// Window bounds come from Settings, with 180 by 200 passed as the size to use.
			setBounds(Settings.computeBounds(owner, this, new Dimension(180, 200)));
			loadMovie(file, forceOverwrite, offset);
			PropertyChangeRegistry.getInstance().addListener(strings[28], propertyListener);
			getRootPane().registerKeyboardAction(new MovieFrameCloseAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		getRootPane().registerKeyboardAction(new HelpAction(strings[29]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Opens the QTSession the movie calls rely on; on failure it logs, shows an error dialog and
	 * throws, so the caller never gets a half-set-up frame.
	 */
	void initQuickTime() throws ResourceException {
		try {
			QTSession.open();
			AppLogger.getLogger().info(strings[21]);
		} catch (Exception e) {
			AppLogger.getLogger().severe(strings[25]+e);
			AppLogger.getLogger().throwing(strings[23], strings[22], e);
			JOptionPane.showMessageDialog(this, strings[24], strings[20], JOptionPane.ERROR_MESSAGE);
			throw new ResourceException();
		}
	}

	/**
	 * Reuses the loader with a null file and zero offset, so the MovieLoader decides what an empty
	 * load shows.
	 */
	void clearMovie() {
		loadMovie(null, false, 0);
	}

	/**
	 * The loading runs through MovieLoader's execute, so this call returns without waiting and the
	 * fields it fills are not yet set when it returns.
	 */
	void loadMovie(String file, boolean forceOverwrite, double offset) {
		AppLogger.getLogger().info(strings[26]+file+strings[27]+offset);
		new MovieLoader(this, file, forceOverwrite, offset).execute();
	}

	/**
	 * Builds the component tree: the toolbar (file panel left of the info panel) goes into one
	 * region of the content pane, and the display panel with the poster label goes into another;
	 * pack sizes the window to it.
	 */
	private void buildUi() {
		toolBar = new JToolBar();
		controlPanel = new JPanel();
		filePanel = new JPanel();
		fileEntryPanel = new JPanel();
		fileLabel = new JLabel();
		fileField = new JTextField();
		buttonPanel = new JPanel();
		clearButton = new JButton();
		resetButton = new JButton();
		infoPanel = new JPanel();
		durationPanel = new JPanel();
		durationLabel = new JLabel();
		durationField = new JTextField();
		spinnerPanel = new JPanel();
		offsetLabel = new JLabel(); offsetModel = new SpinnerNumberModel(offset, -99.9, 999.9, 0.1); offsetSpinner = new JSpinner(offsetModel);
		applyButton = new JButton();
		displayPanel = new JPanel();
		imagePanel = new JPanel();
		posterLabel = new JLabel();

		//======== this ========
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle(strings[14]);
		setIconImage(new ImageIcon(getClass().getResource(strings[11])).getImage());
		setName(getTitle());
		setResizable(false);
		addWindowListener(new MovieFrameCloseAdapter(this));
		addComponentListener(new MovieFrameResizeAdapter(this));

		//======== toolBar ========
		{
			toolBar.setFloatable(false);
			// The toolbar and the display panel both accept dropped files through their own
			// MovieFileDropHandler.
			toolBar.setTransferHandler(new MovieFileDropHandler(this));

			//======== controlPanel ========
			{
				controlPanel.setLayout(new BorderLayout(3, 0));

				//======== filePanel ========
				{
					filePanel.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createEtchedBorder(),
						BorderFactory.createEmptyBorder(2, 5, 2, 5)));
					filePanel.setLayout(new BorderLayout(3, 0));

					//======== fileEntryPanel ========
					{
						fileEntryPanel.setLayout(new BorderLayout(3, 0));

						//---- fileLabel ----
						fileLabel.setFont(new Font(strings[7], Font.PLAIN, 12));
						fileLabel.setHorizontalAlignment(SwingConstants.RIGHT);
						fileLabel.setText(strings[3]);
						fileLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
						fileEntryPanel.add(fileLabel, strings[6]);

						//---- fileField ----
						fileField.setFont(new Font(strings[7], Font.PLAIN, 12));
						fileField.setHorizontalAlignment(SwingConstants.LEFT);
						fileField.setToolTipText(strings[19]);
						fileField.setMinimumSize(new Dimension(100, 20));
						fileField.setPreferredSize(new Dimension(100, 20));
						fileEntryPanel.add(fileField, strings[0]);
					}
					filePanel.add(fileEntryPanel, strings[0]);

					//======== buttonPanel ========
					{
						// Buttons sit centred with a 3-pixel gap and no vertical gap.
						buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 0));

						//---- clearButton ----
						clearButton.setIcon(new ImageIcon(getClass().getResource(strings[2])));
						clearButton.setToolTipText(strings[1]);
						clearButton.setMargin(new Insets(2, 2, 2, 2));
						clearButton.addActionListener(new MovieFrameClearListener(this));
						buttonPanel.add(clearButton);

						//---- resetButton ----
						resetButton.setIcon(new ImageIcon(getClass().getResource(strings[16])));
						resetButton.setToolTipText(strings[8]);
						resetButton.setMargin(new Insets(2, 2, 2, 2));
						resetButton.addActionListener(new MovieFrameResetListener(this));
						buttonPanel.add(resetButton);
					}
					filePanel.add(buttonPanel, strings[15]);
				}
				controlPanel.add(filePanel, strings[0]);

				//======== infoPanel ========
				{
					infoPanel.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createEtchedBorder(),
						BorderFactory.createEmptyBorder(2, 5, 2, 5)));
					infoPanel.setLayout(new BorderLayout(3, 0));

					//======== durationPanel ========
					{
						durationPanel.setLayout(new BorderLayout(3, 0));

						//---- durationLabel ----
						durationLabel.setFont(new Font(strings[7], Font.PLAIN, 12));
						durationLabel.setHorizontalAlignment(SwingConstants.RIGHT);
						durationLabel.setText(strings[10]);
						durationPanel.add(durationLabel, strings[6]);

						//---- durationField ----
						durationField.setEditable(false);
						durationField.setFont(new Font(strings[7], Font.PLAIN, 12));
						durationField.setHorizontalAlignment(SwingConstants.TRAILING);
						durationField.setText(strings[4]);
						durationField.setFocusable(false);
						durationField.setMinimumSize(new Dimension(50, 20));
						durationField.setPreferredSize(new Dimension(50, 22));
						durationPanel.add(durationField, strings[15]);
					}
					infoPanel.add(durationPanel, strings[0]);

					//======== spinnerPanel ========
					{
						spinnerPanel.setLayout(new BorderLayout(3, 0));

						//---- offsetLabel ----
						offsetLabel.setFont(new Font(strings[7], Font.PLAIN, 12));
						offsetLabel.setHorizontalAlignment(SwingConstants.RIGHT);
						offsetLabel.setText(strings[5]);
						spinnerPanel.add(offsetLabel, strings[6]);

						//---- offsetSpinner ----
						offsetSpinner.setFont(new Font(strings[7], Font.PLAIN, 12));
						offsetSpinner.setToolTipText(strings[18]);
						offsetSpinner.setMinimumSize(new Dimension(60, 20));
						offsetSpinner.setPreferredSize(new Dimension(60, 22));
						// Every spinner value change, including ones set from code, reaches
						// onTimeChanged through this forwarder.
						offsetSpinner.addChangeListener(new ChangeForwarder(this));
						spinnerPanel.add(offsetSpinner, strings[0]);

						//---- applyButton ----
						applyButton.setFont(new Font(strings[7], Font.PLAIN, 12));
						applyButton.setText(strings[12]);
						applyButton.setToolTipText(strings[9]);
						applyButton.addActionListener(new MovieFrameRoundOffsetListener(this));
						spinnerPanel.add(applyButton, strings[15]);
					}
					infoPanel.add(spinnerPanel, strings[15]);
				}
				controlPanel.add(infoPanel, strings[15]);
			}
			toolBar.add(controlPanel);
		}
		getContentPane().add(toolBar, strings[17]);

		//======== displayPanel ========
		{
			displayPanel.setTransferHandler(new MovieFileDropHandler(this));
			// The 1-pixel gaps keep the image panel just inside the display panel, whose size
			// follows the movie or poster.
			displayPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

			//======== imagePanel ========
			{
				imagePanel.setBorder(BorderFactory.createEtchedBorder());
				imagePanel.setMinimumSize(new Dimension(4, 4));
				// Wheel turns over the image are passed to onMouseWheel.
				imagePanel.addMouseWheelListener(new ZoomWheelListener(this));
				imagePanel.setLayout(new BorderLayout());

				//---- posterLabel ----
				posterLabel.setIcon(new ImageIcon(getClass().getResource(strings[13])));
				posterLabel.setFocusable(false);
				imagePanel.add(posterLabel, strings[0]);
			}
			displayPanel.add(imagePanel);
		}
		getContentPane().add(displayPanel, strings[0]);
		pack();
	}

	/**
	 * A downward turn (positive rotation) fires +1 under the shared property key; an upward turn
	 * fires -1, but only when inReductionMode is 0. Each handled event is consumed so enclosing
	 * components do not also scroll.
	 */
	private void onMouseWheel(MouseWheelEvent e) {
		if (e.getWheelRotation() > 0) {
			e.consume();
			PropertyChangeRegistry.getInstance().firePropertyChange(this, strings[30], 1);
		} else if (AppUtils.inReductionMode == 0 && e.getWheelRotation() < 0) {
			e.consume();
			PropertyChangeRegistry.getInstance().firePropertyChange(this, strings[30], -1);
		}
	}

	/**
	 * Order matters: active is cleared before the spinner is set to 0.0, so the change event that
	 * follows returns early in onTimeChanged instead of writing 0.0 to the jump; the jump's time
	 * is then set to null below. The poster label replaces whatever the image panel held.
	 */
	private void onReset(ActionEvent e) {
		fileField.setText(null);
		active = false;
		offsetModel.setValue(0.0);
		movie = null;
		imagePanel.removeAll();
		imagePanel.add(posterLabel, strings[0]);
		pack();
		// In reduction mode only the logbook view is refreshed and no jump is touched.
		if (AppUtils.inReductionMode != 0) {
			LogbookModel.getInstance().refresh();
			return;
		}
		// Only an owned frame has a selected jump; it is the first entry of the selection arrays.
		if (owner != null) {
			JumpSelectionController.selectedItems[0].setTime(null);
			JumpSelectionController.selectedItems[0].markModified();
			LogbookModel.getInstance().fireTableRowsUpdated(JumpSelectionController.selectedRows[0], JumpSelectionController.selectedRows[0]);
			LogbookModel.getInstance().refresh();
		}
	}

	/**
	 * Any size change re-packs the window so it fits its content again.
	 */
	private void onResized(ComponentEvent e) {
		pack();
	}

	/**
	 * Rounds to one decimal by scaling: for rawOffset 3.14159, 31.4159 rounds to 31 and 31 / 10.0
	 * gives 3.1. Setting the model then fires onTimeChanged with that value.
	 */
	private void onRoundTime(ActionEvent e) {
		offset = Math.round(rawOffset * 10.0) / 10.0;
		offsetModel.setValue(offset);
		AppLogger.getLogger().finest(strings[32]+rawOffset);
	}

	/**
	 * Reads the spinner into offset, then moves the movie to offset times its time scale, rounded
	 * to an int: 2.5 s at a scale of 600 gives time value 1500. Outside reduction mode it stops
	 * early for a frame without owner or while inactive. Movie errors are only logged; the jump's
	 * time is still updated and its table row repainted.
	 */
	private void onTimeChanged(ChangeEvent e) {
		offset = offsetModel.getNumber().doubleValue();
		if (AppUtils.inReductionMode == 0) {
			if (owner == null)
				return;
			if (!active)
				return;
		}
		try {
			movie.setTimeValue((int)Math.round(offset*movie.getTimeScale()));
		} catch (Exception e2) {
			AppLogger.getLogger().severe(strings[33]+e2);
			AppLogger.getLogger().throwing(strings[23], strings[34], e2);
		}
		JumpSelectionController.selectedItems[0].setTime(offset);
		JumpSelectionController.selectedItems[0].markModified();
		LogbookModel.getInstance().fireTableRowsUpdated(JumpSelectionController.selectedRows[0], JumpSelectionController.selectedRows[0]);
		LogbookModel.getInstance().refresh();
	}

	private void onClear(ActionEvent e) {
		clearMovie();
	}

	private void onWindowClosing(WindowEvent e) {
		shutdown();
	}

	/**
	 * The static forward methods let the helper listener classes call the private handlers; each
	 * passes the event on unchanged.
	 */
	static void forwardMouseWheel(MovieFrame frame, MouseWheelEvent e) { frame.onMouseWheel(e); }
	static void forwardReset(MovieFrame frame, ActionEvent e) { frame.onReset(e); }
	static void forwardResized(MovieFrame frame, ComponentEvent e) { frame.onResized(e); }
	static void forwardRoundTime(MovieFrame frame, ActionEvent e) { frame.onRoundTime(e); }
	static void forwardTimeChanged(MovieFrame frame, ChangeEvent e) { frame.onTimeChanged(e); }
	static void forwardClear(MovieFrame frame, ActionEvent e) { frame.onClear(e); }
	static void forwardWindowClosing(MovieFrame frame, WindowEvent e) { frame.onWindowClosing(e); }

	/**
	 * Does nothing in reduction mode. Otherwise it stops the player, removes the property listener
	 * and, for an owned frame, records the window as closed and unsets the owner's toggle and
	 * frame reference. It then closes the QTSession and disposes the window. A frame without owner
	 * ends the whole process.
	 */
	public void shutdown() {
		if (AppUtils.inReductionMode != 0)
			return;
		if (player != null) {
			player.stop();
			player = null;
		}
		PropertyChangeRegistry.getInstance().removeListener(strings[28], propertyListener);
		if (owner != null) {
			Settings.setWindowOpen(this, false);
			((Config)owner).movieToggle.setSelected(false);
			((Config)owner).movieFrame = null;
		}
		QTSession.close();
		AppLogger.getLogger().info(strings[31]);
		dispose();
		if (owner == null)
			System.exit(0);
	}

	static {
		// decodes the string table
		String[] decrypted = new String[35];
		String[] destination = decrypted;
		int index = 0;
		String source = "";
		int state = -1;
		decodeLoop:
		while (true) {
			int decryptionKey = state;
			char[] encryptedChars = source.toCharArray();
			int charLength = encryptedChars.length;
			int charIndex = 0;
			boolean shouldDecrypt = charLength == 1;
			while (true) {
				if (shouldDecrypt) {
					int currentIndex = charIndex;
					do {
						char currentChar = encryptedChars[currentIndex];
						int encryptByte;
						switch (charIndex % 5) {
						case 0:
							encryptByte = 58;
							break;
						case 1:
							encryptByte = 75;
							break;
						case 2:
							encryptByte = 127;
							break;
						case 3:
							encryptByte = 9;
							break;
						default:
							encryptByte = 20;
						}
						encryptedChars[currentIndex] = (char) (currentChar ^ encryptByte);
						++charIndex;
						currentIndex = charLength;
					} while (charLength == 0);
					shouldDecrypt = false;
					continue;
				}
				// A string is stored only after all its characters have been processed; the switch
				// on the saved state picks the next slot, one index higher per pass.
				if (charLength <= charIndex) {
					destination[index] = new String(encryptedChars).intern();
					switch (decryptionKey) {
					default:
						destination = decrypted;
						index = 1;
						source = "";
						state = 0;
						continue decodeLoop;
					case 0:
						destination = decrypted;
						index = 2;
						source = "";
						state = 1;
						continue decodeLoop;
					case 1:
						destination = decrypted;
						index = 3;
						source = "";
						state = 2;
						continue decodeLoop;
					case 2:
						destination = decrypted;
						index = 4;
						source = "";
						state = 3;
						continue decodeLoop;
					case 3:
						destination = decrypted;
						index = 5;
						source = "";
						state = 4;
						continue decodeLoop;
					case 4:
						destination = decrypted;
						index = 6;
						source = "";
						state = 5;
						continue decodeLoop;
					case 5:
						destination = decrypted;
						index = 7;
						source = "";
						state = 6;
						continue decodeLoop;
					case 6:
						destination = decrypted;
						index = 8;
						source = "";
						state = 7;
						continue decodeLoop;
					case 7:
						destination = decrypted;
						index = 9;
						source = "";
						state = 8;
						continue decodeLoop;
					case 8:
						destination = decrypted;
						index = 10;
						source = "";
						state = 9;
						continue decodeLoop;
					case 9:
						destination = decrypted;
						index = 11;
						source = "";
						state = 10;
						continue decodeLoop;
					case 10:
						destination = decrypted;
						index = 12;
						source = "";
						state = 11;
						continue decodeLoop;
					case 11:
						destination = decrypted;
						index = 13;
						source = "";
						state = 12;
						continue decodeLoop;
					case 12:
						destination = decrypted;
						index = 14;
						source = "";
						state = 13;
						continue decodeLoop;
					case 13:
						destination = decrypted;
						index = 15;
						source = "";
						state = 14;
						continue decodeLoop;
					case 14:
						destination = decrypted;
						index = 16;
						source = "";
						state = 15;
						continue decodeLoop;
					case 15:
						destination = decrypted;
						index = 17;
						source = "";
						state = 16;
						continue decodeLoop;
					case 16:
						destination = decrypted;
						index = 18;
						source = "";
						state = 17;
						continue decodeLoop;
					case 17:
						destination = decrypted;
						index = 19;
						source = "";
						state = 18;
						continue decodeLoop;
					case 18:
						destination = decrypted;
						index = 20;
						source = "";
						state = 19;
						continue decodeLoop;
					case 19:
						destination = decrypted;
						index = 21;
						source = "";
						state = 20;
						continue decodeLoop;
					case 20:
						destination = decrypted;
						index = 22;
						source = "";
						state = 21;
						continue decodeLoop;
					case 21:
						destination = decrypted;
						index = 23;
						source = "";
						state = 22;
						continue decodeLoop;
					case 22:
						destination = decrypted;
						index = 24;
						source = "";
						state = 23;
						continue decodeLoop;
					case 23:
						destination = decrypted;
						index = 25;
						source = "";
						state = 24;
						continue decodeLoop;
					case 24:
						destination = decrypted;
						index = 26;
						source = "";
						state = 25;
						continue decodeLoop;
					case 25:
						destination = decrypted;
						index = 27;
						source = "";
						state = 26;
						continue decodeLoop;
					case 26:
						destination = decrypted;
						index = 28;
						source = "";
						state = 27;
						continue decodeLoop;
					case 27:
						destination = decrypted;
						index = 29;
						source = "";
						state = 28;
						continue decodeLoop;
					case 28:
						destination = decrypted;
						index = 30;
						source = "";
						state = 29;
						continue decodeLoop;
					case 29:
						destination = decrypted;
						index = 31;
						source = "";
						state = 30;
						continue decodeLoop;
					case 30:
						destination = decrypted;
						index = 32;
						source = "";
						state = 31;
						continue decodeLoop;
					case 31:
						destination = decrypted;
						index = 33;
						source = "";
						state = 32;
						continue decodeLoop;
					case 32:
						destination = decrypted;
						index = 34;
						source = "";
						state = 33;
						continue decodeLoop;
					// Reached after slot 34 is written; the table is assigned only here, so
					// strings is complete wherever it is read.
					case 33:
						strings = decrypted;
						instance = null;
						initialized = false;
						break decodeLoop;
					}
				}
				shouldDecrypt = true;
			}
		}
	}
}
