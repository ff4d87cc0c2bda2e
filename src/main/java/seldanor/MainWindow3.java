package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

/**
 * The playback window: it plays the time of the jump selected in the logbook, so that the jump
 * window's cursor and the jump's video (which follows the track's position, see {@link MoviePlayer}) move
 * with it. The position (seconds from the exit) is shown in {@link #spinner}; while "Play" is on, the
 * {@link PlaybackTimer} advances it, from the exit or from the position, and with "Loop" it starts
 * again at the exit after the end of the track. The table shows the jump at the position. When the
 * video moves by itself, playing stops and the position is the video's.
 */
@SuppressWarnings("serial")
public class MainWindow3 extends JFrame {

	/** Loop length that is never reached. */
	private static final double NO_LOOP = Integer.MAX_VALUE / 1000.0;
	private static final String[] COLUMN_TIPS = { null, "The jump at the position played" };
	private static final String[] ROW_TIPS = { null, "Seconds from the exit", "Altitude of the track at the position",
			"Vertical speed of the track at the position",
			"Time of the jump's video at the position: its offset plus the position" };

	private static MainWindow3 instance;

	/** Opens the playback window (or brings it to the front) with the jump selected in the logbook. */
	static MainWindow3 open() {
		if (instance == null) {
			instance = new MainWindow3();
			Jump[] selected = JumpSelectionController.selectedItems;
			instance.setSelected(selected == null || selected.length == 0 ? null : selected[0]);
		}
		instance.setVisible(true);
		instance.toFront();
		return instance;
	}

	/** The position played, in seconds from the exit. */
	final SpinnerNumberModel positionModel = new SpinnerNumberModel(0.0, -3600.0, 36000.0, 0.1);
	final JSpinner spinner = new JSpinner(positionModel);
	/** Play: the timer advances the position. */
	final JCheckBox playCheck = new JCheckBox("Play");
	/** The jump window's cursor goes to the position. */
	final JCheckBox moveCursorCheck = new JCheckBox("Move the jump window's cursor", true);
	/** Start again at the exit after the end of the track. */
	final JCheckBox loopCheck = new JCheckBox("Loop");
	/** Play from the position shown (else from the exit). */
	final JRadioButton fromPositionRadio = new JRadioButton("Play from the position");
	private final JRadioButton fromExitRadio = new JRadioButton("Play from the exit", true);
	private final DefaultTableModel values = new DefaultTableModel(new Object[][] { { "", "At the position" },
			{ "Time", "" }, { "Altitude", "" }, { "Vertical speed", "" }, { "Video", "" } }, new Object[] { "", "" }) {
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	/** Row 0 names the columns, column 0 the rows. */
	final JTable table = new JTable(values);
	/** Advances the position while playing. */
	final PlaybackTimer playbackTimer = new PlaybackTimer(this, 100);

	private Jump jump;
	/** The time of the last point of the jump's track. */
	private double length;
	private final PropertyChangeRelay selectionListener = new PropertyChangeRelay(this);
	private final ValueSyncListener positionListener = new ValueSyncListener(this);

	private MainWindow3() {
		super("Playback");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel position = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		position.add(new JLabel("Position (s)"));
		spinner.setEditor(new JSpinner.NumberEditor(spinner, "0.0"));
		spinner.setPreferredSize(new Dimension(90, spinner.getPreferredSize().height));
		position.add(spinner);
		JButton rewind = new JButton("Rewind");
		rewind.setActionCommand("rewind");
		rewind.addActionListener(new PlaybackRewindListener(this));
		position.add(rewind);
		positionModel.addChangeListener(e -> positionChanged());

		JPanel options = new JPanel(new GridLayout(0, 1));
		options.add(playCheck);
		options.add(loopCheck);
		options.add(moveCursorCheck);
		options.add(fromExitRadio);
		options.add(fromPositionRadio);
		ButtonGroup from = new ButtonGroup();
		from.add(fromExitRadio);
		from.add(fromPositionRadio);
		playCheck.addItemListener(new PlaybackPlayListener(this));
		loopCheck.addItemListener(new ItemForwarder(this));
		moveCursorCheck.addItemListener(new PlaybackMoveCursorListener(this));
		fromExitRadio.addItemListener(new ItemStateHandler(this));
		fromPositionRadio.addItemListener(new PlaybackFromPositionListener(this));

		table.setTableHeader(null);
		table.setFocusable(false);
		table.setRowSelectionAllowed(false);
		table.addMouseMotionListener(new TooltipMouseHandler(this));
		JScrollPane tablePane = new JScrollPane(table);
		tablePane.setPreferredSize(new Dimension(260, table.getRowHeight() * values.getRowCount() + 4));

		JButton close = new JButton("Close");
		close.setActionCommand("close");
		close.addActionListener(new PlaybackWindowActionListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		buttons.add(close);

		JPanel top = new JPanel(new BorderLayout(0, 4));
		top.add(position, BorderLayout.NORTH);
		top.add(options, BorderLayout.CENTER);
		JPanel content = new JPanel(new BorderLayout(0, 6));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		content.add(top, BorderLayout.NORTH);
		content.add(tablePane, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);

		getRootPane().registerKeyboardAction(new EnableAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(new CommandAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(new PlaybackWindowActionListener(this), "close",
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		PropertyChangeRegistry.getInstance().addListener(SelectionUpdateTask.SELECTED_JUMP, selectionListener);
		PropertyChangeRegistry.getInstance().addListener(MoviePlayer.POSITION, positionListener);
		pack();
		setLocation(Settings.getWindowLocation(Config.getInstance(), this));
	}

	/** Plays the jump from its exit (or stops); another jump stops playing. */
	void setSelected(Jump jump) {
		this.jump = jump;
		setActive(false);
		Waypoint[] points = jump == null || jump.getProfile() == null ? null : jump.getProfile().getPoints();
		length = points == null || points.length == 0 ? 0 : points[points.length - 1].t;
		playbackTimer.setLoopLength(loopCheck.isSelected() ? length : NO_LOOP);
		setTitle(jump == null ? "Playback" : "Playback of jump " + jump.getNumber());
		positionModel.setValue(0.0);
		showValues(0.0);
	}

	/** Starts or stops playing. */
	void setActive(boolean active) {
		playCheck.setSelected(active);
	}

	/** The position changed (played, entered, or taken from the jump window or the video). */
	private void positionChanged() {
		double position = positionModel.getNumber().doubleValue();
		if (!playbackTimer.isRunning())
			playbackTimer.setElapsed(position);
		showValues(position);
		if (playCheck.isSelected() && !loopCheck.isSelected() && position >= length)
			setActive(false);
		Config window = Config.getInstance();
		if (moveCursorCheck.isSelected() && jump != null && window != null && window.chart.jump == jump) {
			if (window.chart.cursorPoint.getX() != position)
				window.chart.placeCursor(position, altitudeAt(position));
		} else
			PropertyChangeRegistry.getInstance().firePropertyChange(this, MoviePlayer.POSITION, position);
	}

	/** The index of the first point of the track at or after the time, or -1. */
	private int indexAt(double time) {
		Waypoint[] points = jump == null || jump.getProfile() == null ? null : jump.getProfile().getPoints();
		if (points == null || points.length == 0)
			return -1;
		int i = 0;
		while (i < points.length - 1 && points[i].t < time)
			i++;
		return i;
	}

	/** The altitude of the track at the time, as shown (metres or feet). */
	private double altitudeAt(double time) {
		int i = indexAt(time);
		return i == -1 ? 0 : UnitConversion.convertAltitude(AppUtils.isMetric(), jump.getProfile().getPoint(i).depth);
	}

	private void showValues(double position) {
		boolean metric = AppUtils.isMetric();
		boolean hourly = AppUtils.isHourlySpeed();
		int i = indexAt(position);
		values.setValueAt(JumpChartPanel.format(1).format(position) + " s", 1, 1);
		values.setValueAt(i == -1 ? "" : Math.round(altitudeAt(position)) + " " + JumpChartPanel.altitudeUnit(metric), 2, 1);
		double speed = i == -1 ? Double.NaN : jump.getProfile().getRates()[i];
		values.setValueAt(Double.isNaN(speed) ? ""
				: JumpChartPanel.format(1).format(UnitConversion.convertRate(hourly, metric, speed)) + " "
						+ JumpChartPanel.speedUnit(hourly, metric), 3, 1);
		NamedOffset video = jump == null ? null : jump.getVideo();
		values.setValueAt(video == null || video.getName().isEmpty() ? ""
				: JumpChartPanel.format(1).format(video.getOffset() + position) + " s", 4, 1);
	}

	@Override
	public void dispose() {
		playbackTimer.stop();
		PropertyChangeRegistry.getInstance().removeListener(SelectionUpdateTask.SELECTED_JUMP, selectionListener);
		PropertyChangeRegistry.getInstance().removeListener(MoviePlayer.POSITION, positionListener);
		if (isDisplayable())
			Settings.setWindowLocation(this, getLocation());
		if (instance == this)
			instance = null;
		super.dispose();
	}

	// ------------------------------------------------------------------ listener entry points

	/** Play, loop, the jump window's cursor and where playing starts. */
	static void onItemStateChanged(MainWindow3 window, ItemEvent e) {
		window.playbackTimer.setLoopLength(window.loopCheck.isSelected() ? window.length : NO_LOOP);
		if (e.getSource() == window.playCheck) {
			if (!window.playCheck.isSelected())
				window.playbackTimer.stop();
			else if (!window.playbackTimer.isRunning()) {
				if (!window.fromPositionRadio.isSelected())
					window.positionModel.setValue(0.0);
				window.playbackTimer.start();
			}
		} else if (e.getSource() == window.moveCursorCheck && window.moveCursorCheck.isSelected())
			window.positionChanged();
	}

	/** Rewind (to the exit) and close. */
	static void handleAction(MainWindow3 window, ActionEvent e) {
		if ("rewind".equals(e.getActionCommand())) {
			window.playbackTimer.reset();
			window.positionModel.setValue(0.0);
		} else if ("close".equals(e.getActionCommand()))
			window.dispose();
	}

	static String[] columnTooltips() {
		return COLUMN_TIPS;
	}

	static String[] rowTooltips() {
		return ROW_TIPS;
	}
}
