package seldanor;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * The jump window: the chart of the jump selected in the logbook ({@link JumpChartPanel}) with its data
 * ({@link DataPanel}), a toolbar to step through the jumps, to go to a jump number, to choose what
 * the chart's right axis shows and to open the zoom panel ({@link SliderPanel}), menus with the
 * chart's tools and the tool windows of the jump (wind calculator, 3D view, video, image window,
 * upload), and a status line with a progress bar. It follows the selection of the logbook while it
 * is open. {@link #open()} opens it.
 */
@SuppressWarnings("serial")
public class Config extends JFrame {

	// guard flags read by other classes; they stay 0/false
	static int mode;
	static int guard;
	static int tooltipsDisabled;
	static int controlFlag;
	static boolean trackCalls;

	/** Registry property under which the progress of a running job is published. */
	static final String PROGRESS = "progress";

	/** The open zoom panel, or null. */
	static SliderPanel zoomPanel;
	/** The open 3D view, or null. */
	static Window trackViewWindow;

	private static Config instance;

	/** The jump window, or null while it is not open. */
	static Config getInstance() {
		return instance;
	}

	/** Opens the jump window (or brings it to the front) with the jump selected in the logbook. */
	static Config open() {
		Config window = instance;
		if (window == null) {
			window = new Config();
			Jump[] selected = JumpSelectionController.selectedItems;
			Jump jump = selected == null || selected.length == 0 ? null : selected[0];
			window.setSelected(jump);
			window.chart.accept(jump);
			window.setVisible(true);
			SwingUtilities.invokeLater(new SpinnerFocusRunnable(window));
		} else {
			window.setExtendedState(window.getExtendedState() & ~ICONIFIED);
			window.setVisible(true);
			SwingUtilities.invokeLater(new ToFrontRunnable(window));
		}
		return window;
	}

	/** The jump shown, or null. */
	Jump flight;
	final JumpChartPanel chart = new JumpChartPanel();
	final DataPanel dataPanel = new DataPanel(chart);
	/** The number of the jump shown; another number selects that jump. */
	final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
	final JComboBox<String> viewBox = new JComboBox<String>(JumpChartPanel.VIEWS);
	final JTextField statusField = new JTextField();
	private final JProgressBar progressBar = new JProgressBar(0, 100);
	/** Opens the zoom panel. */
	final JButton zoomButton = new JButton("Zoom...");
	/** Whether the wind of the track's wind table is applied to the track. */
	final JCheckBoxMenuItem windLayerItem = new JCheckBoxMenuItem("Wind applied to the track");
	/** Shows the wind calculator ({@link #windDialog}). */
	final JCheckBoxMenuItem windDialogItem = new JCheckBoxMenuItem("Wind calculator");
	/** Shows the 3D view ({@link #trackViewWindow}). */
	private final JCheckBoxMenuItem trackViewItem = new JCheckBoxMenuItem("3D view");
	/** Shows the video ({@link #movieFrame}). */
	final JCheckBoxMenuItem movieToggle = new JCheckBoxMenuItem("Video");
	/** Opens the playback window ({@link MainWindow3}), which the cursor and the video follow. */
	final JMenuItem playbackItem = new JMenuItem("Playback...");
	/** Shows the chart's snapshot in the image window. */
	final JMenuItem imageItem = new JMenuItem("Image window");
	/** Sends the jump to the web service. */
	final JMenuItem uploadItem = new JMenuItem("Upload the jump...");
	/** The open wind calculator, or null. */
	JFrame windDialog;
	/** The open video window, or null. */
	JFrame movieFrame;
	/** The chart's image taken for the image window, or null. */
	Snapshot snapshot;

	private boolean shuttingDown;
	/** Set while the window sets its own controls. */
	private boolean adjusting;
	private final SelectedJumpForwarder selectionListener = new SelectedJumpForwarder(this);
	private final ProgressBarUpdater progressListener = new ProgressBarUpdater(this);

	/** An image of the chart with the path it was saved to (if any) and a file name for it. */
	static final class Snapshot {
		private final BufferedImage image;
		private final String path;
		private final String fileName;

		Snapshot(BufferedImage image, String path, String fileName) {
			this.image = image;
			this.path = path;
			this.fileName = fileName;
		}

		BufferedImage getImage() {
			return image;
		}

		String getPath() {
			return path;
		}

		String getFileName() {
			return fileName;
		}
	}

	private Config() {
		super("Jump");
		instance = this;
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new JumpWindowCloseAdapter(this));
		addWindowStateListener(new WindowStateDelegate(this));
		addComponentListener(new ResizeAdapter(this));

		setJMenuBar(createMenuBar());
		ContentPanel content = new ContentPanel(this);
		content.setLayout(new BorderLayout());
		content.add(createToolBar(), BorderLayout.NORTH);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, chart, dataPanel);
		split.setResizeWeight(1.0);
		split.setOneTouchExpandable(true);
		content.add(split, BorderLayout.CENTER);
		HostPanel status = new HostPanel(this);
		status.setLayout(new BorderLayout(6, 0));
		status.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		statusField.setEditable(false);
		statusField.setBorder(BorderFactory.createEmptyBorder());
		statusField.setOpaque(false);
		progressBar.setPreferredSize(new Dimension(120, progressBar.getPreferredSize().height));
		status.add(statusField, BorderLayout.CENTER);
		status.add(progressBar, BorderLayout.EAST);
		content.add(status, BorderLayout.SOUTH);
		setContentPane(content);

		getRootPane().registerKeyboardAction(new PreviousJumpAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(new NextJumpAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(new JumpWindowEscapeListener(this), "close",
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(new HelpAction("The jump window"), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		PropertyChangeRegistry.getInstance().addListener(SelectionUpdateTask.SELECTED_JUMP, selectionListener);
		PropertyChangeRegistry.getInstance().addListener(PROGRESS, progressListener);
		setBounds(Settings.computeBounds(null, this, new Dimension(900, 600)));
	}

	private JToolBar createToolBar() {
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);
		JButton previous = new JButton(new PreviousJumpAction(this));
		previous.setText("Previous");
		previous.setToolTipText("The jump before (Page Up)");
		bar.add(previous);
		JButton next = new JButton(new NextJumpAction(this));
		next.setText("Next");
		next.setToolTipText("The jump after (Page Down)");
		bar.add(next);
		bar.addSeparator();
		bar.add(new JLabel("Jump "));
		spinner.setMaximumSize(new Dimension(90, spinner.getPreferredSize().height));
		JTextField number = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
		number.setColumns(5);
		number.setActionCommand("goto");
		number.addActionListener(new ForwardingActionListener(this));
		bar.add(spinner);
		bar.addSeparator();
		bar.add(new JLabel("Right axis "));
		viewBox.setMaximumSize(viewBox.getPreferredSize());
		viewBox.addItemListener(new JumpWindowViewListener(this));
		bar.add(viewBox);
		bar.addSeparator();
		JButton whole = new JButton("Whole jump");
		whole.setActionCommand("whole");
		whole.addActionListener(new JumpWindowWholeJumpListener(this));
		bar.add(whole);
		zoomButton.setActionCommand("zoom");
		zoomButton.addActionListener(new JumpWindowZoomButtonListener(this));
		bar.add(zoomButton);
		return bar;
	}

	private JMenuBar createMenuBar() {
		JMenuBar bar = new JMenuBar();
		JMenu jump = new JMenu("Jump");
		jump.setMnemonic(KeyEvent.VK_J);
		jump.add(new JMenuItem(new PreviousJumpAction(this))).setText("Previous jump");
		jump.add(new JMenuItem(new NextJumpAction(this))).setText("Next jump");
		jump.addSeparator();
		JMenuItem close = new JMenuItem("Close");
		close.setActionCommand("close");
		close.addActionListener(new WindowActionListener(this));
		jump.add(close);
		bar.add(jump);

		JMenu chartMenu = new JMenu("Chart");
		chartMenu.setMnemonic(KeyEvent.VK_C);
		JMenuItem zoom = new JMenuItem("Zoom...");
		zoom.setActionCommand("zoom");
		zoom.addActionListener(new JumpWindowZoomMenuListener(this));
		chartMenu.add(zoom);
		JMenuItem save = new JMenuItem("Save as image...");
		save.addActionListener(new SaveImageListener(chart));
		chartMenu.add(save);
		JMenuItem print = new JMenuItem("Print...");
		print.addActionListener(new PrintChartListener(chart));
		chartMenu.add(print);
		chartMenu.addSeparator();
		tool(chartMenu, imageItem);
		JMenuItem help = new JMenuItem("Help");
		help.setActionCommand("help");
		help.addActionListener(new JumpWindowHelpListener(this));
		bar.add(chartMenu);

		JMenu tools = new JMenu("Tools");
		tools.setMnemonic(KeyEvent.VK_T);
		tool(tools, windDialogItem);
		windLayerItem.addItemListener(new JumpWindowWindListener(this));
		tools.add(windLayerItem);
		tools.addSeparator();
		tool(tools, trackViewItem);
		tool(tools, movieToggle);
		tool(tools, playbackItem);
		tools.addSeparator();
		tool(tools, uploadItem);
		bar.add(tools);

		JMenu helpMenu = new JMenu("Help");
		helpMenu.add(help);
		bar.add(helpMenu);
		return bar;
	}

	private void tool(JMenu menu, AbstractButton item) {
		item.addActionListener(new ToolActionListener(this));
		menu.add(item);
	}

	// ------------------------------------------------------------------ the jump

	/** Shows the jump's data, number and title (the chart follows the selection by itself). */
	void setSelected(Jump jump) {
		flight = jump;
		adjusting = true;
		try {
			spinner.setValue(jump == null ? 0 : jump.getNumber());
			windLayerItem.setSelected(jump != null && jump.getProfile() instanceof SplineTrack
					&& ((SplineTrack) jump.getProfile()).isWindApplied());
		} finally {
			adjusting = false;
		}
		boolean track = jump != null && jump.getProfile() instanceof SplineTrack;
		windLayerItem.setEnabled(track);
		windDialogItem.setEnabled(track);
		setTitle(jump == null ? "Jump" : "Jump " + jump.getNumber());
		statusField.setText(jump == null ? "No jump selected"
				: jump.getProfile() == null ? "The jump has no recorded track" : " ");
	}

	/** Selects the jump with the number in the logbook's table (the window then follows). */
	void goToNumber(int number) {
		int index = LogbookModel.getInstance().indexOfNumber(number);
		int row = LogbookModel.getInstance().toViewRow(index);
		if (row == -1) {
			statusField.setText("There is no jump " + number);
			return;
		}
		JTable table = ColumnTablePanel.getInstance().getTable();
		row = table.convertRowIndexToView(row);
		table.changeSelection(row, Math.max(table.getSelectedColumn(), 0), false, false);
	}

	/** Opens the zoom panel, or brings it to the front. */
	void openZoom() {
		if (zoomPanel == null)
			zoomPanel = new SliderPanel(chart);
		zoomPanel.window.setVisible(true);
		zoomPanel.window.toFront();
	}

	/** Takes an image of the chart as it is shown, for the image window. */
	Snapshot takeSnapshot() {
		String name = JumpChartPanel.getChart(chart).getTitle() != null ? JumpChartPanel.getChart(chart).getTitle().getText()
				: "Jump";
		snapshot = new Snapshot(chart.getImage(), chart.imagePath == null ? "" : chart.imagePath,
				name + ".png");
		return snapshot;
	}

	/** Draws the chart again from the jump (after its track or wind changed). */
	void refresh() {
		chart.refresh();
	}

	/** Whether the given altitudes (as shown; {@code top} above {@code bottom}) lie within the track: each
	 * checked bound must lie between the track's lowest and highest altitude. */
	boolean isValidRange(double top, double bottom, boolean checkTop, boolean checkBottom) {
		if (!(top > bottom) || !(chart.getModel() instanceof SplineTrack))
			return false;
		double low = Double.MAX_VALUE, high = -Double.MAX_VALUE;
		for (Waypoint point : chart.getModel().getPoints()) {
			low = Math.min(low, UnitConversion.convertAltitude(AppUtils.isMetric(), point.depth));
			high = Math.max(high, UnitConversion.convertAltitude(AppUtils.isMetric(), point.depth));
		}
		return (!checkTop || (top >= low && top <= high)) && (!checkBottom || (bottom >= low && bottom <= high));
	}

	/** The wind calculator was closed. */
	void dialogClosed() {
		windDialog = null;
		windDialogItem.setSelected(false);
	}

	/** Keeps the edits of the data panel in the jump. */
	void apply() {
		dataPanel.apply(true);
	}

	/** While busy the window shows a wait cursor (its glass pane, which has no listeners, lets input through). */
	void setBusy(boolean busy) {
		getGlassPane().setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
		getGlassPane().setVisible(busy);
		getJMenuBar().setEnabled(!busy);
	}

	/** The program ends: the window is remembered as open for the next start. */
	void setShuttingDown(boolean shuttingDown) {
		this.shuttingDown = shuttingDown;
		if (shuttingDown)
			Settings.setWindowOpen(this, true);
	}

	/** Closes the window and its tool windows. */
	void close() {
		if (zoomPanel != null)
			zoomPanel.close();
		for (Window window : new Window[] { windDialog, movieFrame, trackViewWindow })
			if (window != null)
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
		PropertyChangeRegistry.getInstance().removeListener(SelectionUpdateTask.SELECTED_JUMP, selectionListener);
		PropertyChangeRegistry.getInstance().removeListener(PROGRESS, progressListener);
		if (!shuttingDown)
			Settings.setWindowOpen(this, false);
		dispose();
		if (instance == this)
			instance = null;
	}

	// ------------------------------------------------------------------ listener entry points

	/** The window's commands: zoom panel, whole jump, go to a jump number, close, help. */
	static void handleAction(Config jumpWindow, ActionEvent e) {
		String command = e.getActionCommand();
		if ("zoom".equals(command))
			jumpWindow.openZoom();
		else if ("whole".equals(command))
			jumpWindow.chart.restoreAutoBounds();
		else if ("goto".equals(command)) {
			try {
				jumpWindow.spinner.commitEdit();
			} catch (java.text.ParseException ex) {
				return;
			}
			jumpWindow.goToNumber(((Number) jumpWindow.spinner.getValue()).intValue());
		} else if ("close".equals(command))
			jumpWindow.close();
		else if ("help".equals(command))
			new HelpAction("The jump window").actionPerformed(e);
	}

	/** The tool windows of the jump: wind calculator, 3D view, video, playback, image window and upload. */
	static void onToolAction(Config jumpWindow, ActionEvent e) {
		Object source = e.getSource();
		if (source == jumpWindow.windDialogItem) {
			if (jumpWindow.windDialogItem.isSelected() && jumpWindow.windDialog == null
					&& jumpWindow.chart.getModel() instanceof SplineTrack) {
				DialogHelper dialog = new DialogHelper(jumpWindow);
				dialog.populateTable((SplineTrack) jumpWindow.chart.getModel());
				dialog.setVisible(true);
				jumpWindow.windDialog = dialog;
			} else if (!jumpWindow.windDialogItem.isSelected() && jumpWindow.windDialog != null)
				jumpWindow.windDialog.dispatchEvent(new WindowEvent(jumpWindow.windDialog, WindowEvent.WINDOW_CLOSING));
			jumpWindow.windDialogItem.setSelected(jumpWindow.windDialog != null);
		} else if (source == jumpWindow.trackViewItem) {
			if (jumpWindow.trackViewItem.isSelected() && trackViewWindow == null) {
				MainWindow2 window = new MainWindow2(jumpWindow);
				window.addWindowListener(new JumpWindowTrackViewCloseAdapter(jumpWindow));
				window.setJump(jumpWindow.flight);
				window.setVisible(true);
				trackViewWindow = window;
			} else if (!jumpWindow.trackViewItem.isSelected() && trackViewWindow != null)
				trackViewWindow.dispatchEvent(new WindowEvent(trackViewWindow, WindowEvent.WINDOW_CLOSING));
			jumpWindow.trackViewItem.setSelected(trackViewWindow != null);
		} else if (source == jumpWindow.movieToggle) {
			if (jumpWindow.movieToggle.isSelected() && jumpWindow.movieFrame == null) {
				NamedOffset video = jumpWindow.flight == null ? null : jumpWindow.flight.getVideo();
				try {
					jumpWindow.movieFrame = new MovieFrame(jumpWindow, video == null ? null : video.getName(),
							video == null ? 0.0 : video.getOffset(), false);
					jumpWindow.movieFrame.setVisible(true);
				} catch (ResourceException ex) {
					// the video player could not start (the window has told so)
				}
			} else if (!jumpWindow.movieToggle.isSelected() && jumpWindow.movieFrame != null)
				((MovieFrame) jumpWindow.movieFrame).shutdown();
			jumpWindow.movieToggle.setSelected(jumpWindow.movieFrame != null);
		} else if (source == jumpWindow.playbackItem) {
			MainWindow3.open();
		} else if (source == jumpWindow.imageItem) {
			Snapshot shot = jumpWindow.takeSnapshot();
			new ImageWindow(jumpWindow, jumpWindow.getTitle(), shot.getImage(),
					shot.getPath().isEmpty() ? Settings.getOutputPath() + shot.getFileName() : shot.getPath())
					.setVisible(true);
		} else if (source == jumpWindow.uploadItem) {
			if (jumpWindow.flight != null)
				new ActionHandler7(jumpWindow).setVisible(true);
		}
	}

	/** The right axis' view (combo box) and the wind applied to the track (check box). */
	static void handleItem(Config jumpWindow, ItemEvent e) {
		if (jumpWindow.adjusting)
			return;
		if (e.getSource() == jumpWindow.viewBox && e.getStateChange() == ItemEvent.SELECTED)
			jumpWindow.chart.setView(jumpWindow.viewBox.getSelectedIndex());
		else if (e.getSource() == jumpWindow.windLayerItem && jumpWindow.chart.getModel() instanceof SplineTrack) {
			SplineTrack track = (SplineTrack) jumpWindow.chart.getModel();
			track.setWindApplied(jumpWindow.windLayerItem.isSelected());
			track.compute(true);
			jumpWindow.chart.setModified(true);
			LogbookModel.getInstance().refresh();
		}
	}

	static void onWindowClosing(Config jumpWindow, WindowEvent e) {
		jumpWindow.close();
	}

	/** Deiconified, the window draws the jump again (it may have changed meanwhile). */
	static void onWindowStateChanged(Config jumpWindow, WindowEvent e) {
		if ((e.getOldState() & ICONIFIED) != 0 && (e.getNewState() & ICONIFIED) == 0)
			jumpWindow.chart.refresh();
	}

	/** The window keeps a size at which its chart and data can be shown. */
	static void onComponentResized(Config jumpWindow, ComponentEvent e) {
		Dimension minimum = MINIMUM_SIZE;
		if (jumpWindow.getWidth() >= minimum.width && jumpWindow.getHeight() >= minimum.height)
			return;
		jumpWindow.setSize(Math.max(jumpWindow.getWidth(), minimum.width), Math.max(jumpWindow.getHeight(), minimum.height));
	}

	static final Dimension MINIMUM_SIZE = new Dimension(480, 320);

	static AbstractButton trackViewItem(Config jumpWindow) {
		return jumpWindow.trackViewItem;
	}

	static JProgressBar progressBar(Config jumpWindow) {
		return jumpWindow.progressBar;
	}
}
