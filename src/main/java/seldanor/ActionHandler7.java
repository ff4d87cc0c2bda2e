package seldanor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The submit dialog: sends the jump of the jump window to the web service ({@link SubmitWorker}).
 * It gathers the jump type, the place and a description, optionally another jumper's name,
 * country, equipment and jump count, and the part of the jump that counts: from a start altitude
 * to an end altitude, with the figures of the track between them. The chart's image and the track
 * (written in the background by {@link UploadTrackWriter}) are prepared in {@link #workDir}.
 */
@SuppressWarnings("serial")
class ActionHandler7 extends JDialog {

	/** Shown in the figures where the track gives no value. */
	static final String NONE = "-";

	/** The folder (with a trailing separator) where the files of an upload are prepared. */
	static String workDir;

	/** The form's fields as signed (SubmitWorker builds it). */
	String formData;
	/** Whether the wind of the track is sent (the jump's track has a wind table). */
	boolean useTrack;
	final RangePanel rangePanel;

	private final Jump jump;
	private final JComboBox<String> jumpTypeBox;
	private final JComboBox<String> placeBox;
	private final JTextField descriptionField = new JTextField(24);
	private final JTextField otherNameField = new JTextField(16);
	private final JComboBox<String> otherCountryBox = new JComboBox<String>(Locale.getISOCountries());
	private final JComboBox<String> otherEquipmentBox;
	private final JSpinner otherJumpCountSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100000, 1));
	final JLabel statusLabel = new JLabel(" ");
	final JButton submitButton = new JButton("Submit");
	private final JButton cancelButton = new JButton("Cancel");

	/**
	 * The part of the jump that counts: start and end altitude (as shown, metres or feet), whether the
	 * wind is applied to the track, and the figures of the track at the start, at the end and between.
	 */
	static class RangePanel extends JPanel {
		static final int ALTITUDE = 0, TIME = 1, HEIGHT = 2, DISTANCE = 3, HORIZONTAL = 4, VERTICAL = 5, GLIDE_ANGLE = 6,
				GLIDE_RATIO = 7;

		final JSpinner startSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 30000.0, 10.0));
		final JSpinner endSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 30000.0, 10.0));
		final JCheckBox windAppliedBox = new JCheckBox("The wind is applied to the track");
		final DefaultTableModel stats = new DefaultTableModel(new Object[] { "", "Start", "End", "Between" }, 8) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		final JTable statsTable = new JTable(stats);
		private final Jump jump;

		RangePanel(Jump jump) {
			super(new BorderLayout(0, 4));
			this.jump = jump;
			boolean metric = AppUtils.isMetric();
			boolean hourly = AppUtils.isHourlySpeed();
			String[] names = { "Altitude (" + JumpChartPanel.altitudeUnit(metric) + ")", "Time (s)",
					"Height (" + JumpChartPanel.altitudeUnit(metric) + ")", "Distance (" + distanceUnit(hourly, metric) + ")",
					"Horizontal speed (" + JumpChartPanel.speedUnit(hourly, metric) + ")",
					"Vertical speed (" + JumpChartPanel.speedUnit(hourly, metric) + ")", "Glide angle (\u00b0)", "Glide ratio" };
			for (int row = 0; row < names.length; row++)
				stats.setValueAt(names[row], row, 0);
			startSpinner.setValue((double) Math.round(UnitConversion.convertAltitude(metric, jump.getExitAltitude()) / 10) * 10);
			endSpinner.setValue((double) Math.round(UnitConversion.convertAltitude(metric, jump.getDeploymentAltitude()) / 10) * 10);
			windAppliedBox.setSelected(jump.getProfile() instanceof SplineTrack && ((SplineTrack) jump.getProfile()).isWindApplied());
			windAppliedBox.setEnabled(false);
			startSpinner.addChangeListener(e -> showFigures());
			endSpinner.addChangeListener(e -> showFigures());

			JPanel range = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
			range.add(new JLabel("From"));
			range.add(startSpinner);
			range.add(new JLabel("to"));
			range.add(endSpinner);
			range.add(new JLabel(JumpChartPanel.altitudeUnit(metric)));
			add(range, BorderLayout.NORTH);
			statsTable.setFocusable(false);
			JScrollPane tablePane = new JScrollPane(statsTable);
			tablePane.setPreferredSize(new java.awt.Dimension(420, statsTable.getRowHeight() * 9 + 6));
			add(tablePane, BorderLayout.CENTER);
			add(windAppliedBox, BorderLayout.SOUTH);
			showFigures();
		}

		/** Distances are shown in km or miles with speeds per hour, else in metres or feet. */
		static String distanceUnit(boolean hourly, boolean metric) {
			return hourly ? (metric ? "km" : "mi") : JumpChartPanel.altitudeUnit(metric);
		}

		/**
		 * The time (s) and the distance (m, NaN without positions) where the track, falling from its
		 * exit, first reaches an altitude (m); null if it does not.
		 */
		private double[] at(double altitude) {
			Waypoint[] points = jump.getProfile() == null ? null : jump.getProfile().getPoints();
			double[] distances = jump.getProfile() instanceof SplineTrack ? ((SplineTrack) jump.getProfile()).getDistances() : null;
			if (points == null)
				return null;
			for (int i = 1; i < points.length; i++) {
				if (points[i].t < 0 || points[i].depth > altitude)
					continue;
				double above = points[i - 1].depth, below = points[i].depth;
				double f = above == below ? 0 : (above - altitude) / (above - below);
				double time = points[i - 1].t + f * (points[i].t - points[i - 1].t);
				double distance = distances == null ? Double.NaN
						: distances[i - 1] + f * (distances[i] - distances[i - 1]);
				return new double[] { time, distance };
			}
			return null;
		}

		/** The figures of the track at the start and end altitude and between them. */
		void showFigures() {
			boolean metric = AppUtils.isMetric();
			boolean hourly = AppUtils.isHourlySpeed();
			double startAltitude = UnitConversion.toInternalAltitude(metric, (Double) startSpinner.getValue());
			double endAltitude = UnitConversion.toInternalAltitude(metric, (Double) endSpinner.getValue());
			double[] start = at(startAltitude), end = at(endAltitude);
			for (int row = 0; row < stats.getRowCount(); row++)
				for (int column = 1; column < 4; column++)
					stats.setValueAt(NONE, row, column);
			NumberFormat one = JumpChartPanel.format(1);
			stats.setValueAt(one.format(UnitConversion.convertAltitude(metric, startAltitude)), ALTITUDE, 1);
			stats.setValueAt(one.format(UnitConversion.convertAltitude(metric, endAltitude)), ALTITUDE, 2);
			if (start == null || end == null || !(end[0] > start[0]))
				return;
			double time = end[0] - start[0];
			double height = startAltitude - endAltitude;
			stats.setValueAt(one.format(start[0]), TIME, 1);
			stats.setValueAt(one.format(end[0]), TIME, 2);
			stats.setValueAt(one.format(time), TIME, 3);
			stats.setValueAt(one.format(UnitConversion.convertAltitude(metric, height)), HEIGHT, 3);
			stats.setValueAt(one.format(UnitConversion.convertRate(hourly, metric, height / time)), VERTICAL, 3);
			if (Double.isNaN(start[1]))
				return;
			double distance = end[1] - start[1];
			stats.setValueAt(JumpChartPanel.format(hourly ? 3 : 1).format(hourly ? UnitConversion.toDecimalUnits(metric, distance)
					: UnitConversion.convertAltitude(metric, distance)), DISTANCE, 3);
			stats.setValueAt(one.format(UnitConversion.convertRate(hourly, metric, distance / time)), HORIZONTAL, 3);
			stats.setValueAt(one.format(Math.toDegrees(Math.atan2(height, distance))), GLIDE_ANGLE, 3);
			if (height > 0)
				stats.setValueAt(JumpChartPanel.format(2).format(distance / height), GLIDE_RATIO, 3);
		}
	}

	ActionHandler7(Config window) {
		super(window, "Upload the jump");
		jump = window.flight;
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new UploadDialogCloseAdapter(this));
		useTrack = jump.getProfile() instanceof SplineTrack && !((SplineTrack) jump.getProfile()).getWindPoints().isEmpty();

		LogbookModel logbook = LogbookModel.getInstance();
		jumpTypeBox = new JComboBox<String>(logbook.getDistinctValues(LogbookModel.getColumnNames()[LogbookModel.TYPE], true, true));
		jumpTypeBox.setEditable(true);
		jumpTypeBox.setSelectedItem(jump.getType() == null ? "" : jump.getType());
		placeBox = new JComboBox<String>(logbook.getDistinctValues(LogbookModel.getColumnNames()[LogbookModel.PLACE], true, true));
		placeBox.setEditable(true);
		placeBox.setSelectedItem(jump.getPlace() == null ? "" : jump.getPlace());
		otherEquipmentBox = new JComboBox<String>(
				logbook.getDistinctValues(LogbookModel.getColumnNames()[LogbookModel.EQUIPMENT], true, true));
		otherEquipmentBox.setEditable(true);
		otherEquipmentBox.setSelectedItem(jump.getFormatted(LogbookModel.getColumnNames()[LogbookModel.EQUIPMENT]).toString());
		otherCountryBox.setSelectedItem(Locale.getDefault().getCountry());
		rangePanel = new RangePanel(jump);

		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 2));
		field(fields, "Jump type", jumpTypeBox);
		field(fields, "Place", placeBox);
		field(fields, "Description", descriptionField);
		JPanel other = new JPanel(new GridLayout(0, 2, 6, 2));
		other.setBorder(BorderFactory.createTitledBorder("For another jumper (else for the registered one)"));
		field(other, "Name", otherNameField);
		field(other, "Country", otherCountryBox);
		field(other, "Equipment", otherEquipmentBox);
		field(other, "Jump count", otherJumpCountSpinner);

		submitButton.setActionCommand("submit");
		submitButton.addActionListener(new UploadSubmitButtonListener(this));
		cancelButton.setActionCommand("cancel");
		cancelButton.addActionListener(new UploadCancelButtonListener(this));
		JButton help = new JButton("Help");
		help.setActionCommand("help");
		help.addActionListener(new UploadHelpButtonListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		buttons.add(submitButton);
		buttons.add(cancelButton);
		buttons.add(help);
		JPanel south = new JPanel(new BorderLayout(0, 4));
		south.add(statusLabel, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.SOUTH);

		JPanel north = new JPanel(new BorderLayout(0, 4));
		north.add(fields, BorderLayout.NORTH);
		north.add(other, BorderLayout.SOUTH);
		JPanel content = new JPanel(new BorderLayout(0, 6));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		content.add(north, BorderLayout.NORTH);
		content.add(rangePanel, BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(submitButton);
		getRootPane().registerKeyboardAction(new UploadEscapeAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		pack();
		setLocation(Settings.getWindowLocation(window, this));
		prepareFiles(window);
	}

	private static void field(JPanel panel, String name, JComponent field) {
		panel.add(new JLabel(name));
		panel.add(field);
	}

	/** The chart's image now, and the track in the background, into a new upload folder. */
	private void prepareFiles(Config window) {
		try {
			workDir = Files.createTempDirectory("upload").toString() + File.separator;
			ImageIO.write(window.chart.getImage(), "png", new File(workDir + "chart.png"));
		} catch (Exception e) {
			AppLogger.getLogger().severe("The files for the upload cannot be prepared: " + e);
		}
		if (jump.getProfile() instanceof SplineTrack)
			new UploadTrackWriter((SplineTrack) jump.getProfile(), new File(workDir + "track.csv")).start();
	}

	/** Sends the jump. */
	private void submit() {
		submitButton.setEnabled(false);
		statusLabel.setText("Sending the jump...");
		new SubmitWorker(this).execute();
	}

	private void close() {
		Settings.setWindowLocation(this, getLocation());
		dispose();
	}

	private void showStatus(String text) {
		SwingUtilities.invokeLater(() -> statusLabel.setText(text));
	}

	// ------------------------------------------------------------------ entry points

	/** Submit, cancel (also Esc) and help. */
	static void handleAction(ActionHandler7 dialog, ActionEvent e) {
		String command = e.getActionCommand();
		if ("submit".equals(command))
			dialog.submit();
		else if ("cancel".equals(command))
			dialog.close();
		else if ("help".equals(command))
			new HelpAction("Upload a jump").actionPerformed(e);
	}

	static void onWindowClosing(ActionHandler7 dialog, WindowEvent e) {
		dialog.close();
	}

	/** The button that Esc presses. */
	static AbstractButton getCancelButton(ActionHandler7 dialog) {
		return dialog.cancelButton;
	}

	/** The track file is added to the upload. */
	static void trackFinished(ActionHandler7 dialog) {
		dialog.showStatus(UploadTrackWriter.trackReady ? "Sending the jump with its track..." : "Sending the jump without its track...");
	}

	/** The web service has this jump already. */
	static void onConflict(ActionHandler7 dialog, ActionEvent e) {
		dialog.showStatus("The web service has this jump already.");
	}

	/** The upload ended: the dialog closes, or tells why it failed and can send again. */
	static void submitFinished(ActionHandler7 dialog, Exception failure) {
		dialog.submitButton.setEnabled(true);
		if (failure == null) {
			dialog.statusLabel.setText("The jump was sent.");
			JOptionPane.showMessageDialog(dialog, "The jump was sent.", dialog.getTitle(), JOptionPane.INFORMATION_MESSAGE);
			dialog.close();
			return;
		}
		AppLogger.getLogger().warning("The jump could not be sent: " + failure);
		dialog.statusLabel.setText("The jump could not be sent: " + failure.getMessage());
	}

	static JComboBox<String> getJumpTypeBox(ActionHandler7 dialog) {
		return dialog.jumpTypeBox;
	}

	static JComboBox<String> getPlaceBox(ActionHandler7 dialog) {
		return dialog.placeBox;
	}

	static JTextField getDescriptionField(ActionHandler7 dialog) {
		return dialog.descriptionField;
	}

	static JTextField getOtherNameField(ActionHandler7 dialog) {
		return dialog.otherNameField;
	}

	static JComboBox<String> getOtherCountryBox(ActionHandler7 dialog) {
		return dialog.otherCountryBox;
	}

	static JComboBox<String> getOtherEquipmentBox(ActionHandler7 dialog) {
		return dialog.otherEquipmentBox;
	}

	static JSpinner getOtherJumpCountSpinner(ActionHandler7 dialog) {
		return dialog.otherJumpCountSpinner;
	}
}
