package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * The data of the jump shown in the jump window, beside its chart: the jump's figures, the values
 * at the chart's cursor, the ground elevation (the altitude the altitudes are counted from; it
 * corrects the speeds for the air density) and the annotations. The elevation and the texts of the
 * annotations can be edited; Apply (or Enter, or leaving the field) keeps them in the jump.
 */
@SuppressWarnings("serial")
class DataPanel extends JPanel {
	final JumpChartPanel chart;
	/** The jump's figures, one line each. */
	final DefaultTableModel figures = new DataPanelFiguresModel(this, new Object[0][], new Object[] { "Jump" });
	/** Time, altitude and speed at the cursor. */
	final DefaultTableModel cursorValues = new ColumnClassTableModel(this, new Object[0][], new Object[] { "At the cursor" });
	/** The annotations' texts, editable. */
	final DefaultTableModel annotations = new StringColumnTableModel(this, new Object[0][], new Object[] { "Annotations" });
	final JTable figureTable = new JTable(figures);
	final JTable cursorTable = new JTable(cursorValues);
	final JTable annotationTable = new JTable(annotations);
	final JScrollPane figurePane = new JScrollPane(figureTable);
	final JTextField elevationField = new JTextField(5);
	final JLabel elevationUnit = new JLabel();
	final JButton applyButton = new JButton(new DataPanelApplyAction(this));
	final JButton revertButton = new JButton("Revert");
	final JButton removeButton = new JButton("Remove annotation");

	/** The jump shown, or null. */
	private Jump jump;

	DataPanel(JumpChartPanel chart) {
		super(new BorderLayout(0, 6));
		this.chart = chart;
		chart.dataView = this;
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		figureTable.setFocusable(false);
		figureTable.setEnabled(false);
		cursorTable.setFocusable(false);
		cursorTable.setEnabled(false);
		annotationTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		annotationTable.addKeyListener(new DataPanelKeyAdapter(this));
		annotationTable.addFocusListener(new DataPanelAnnotationFocusAdapter(this));

		JPanel tables = new JPanel();
		tables.setLayout(new BoxLayout(tables, BoxLayout.Y_AXIS));
		tables.add(figurePane);
		tables.add(new JScrollPane(cursorTable));
		tables.add(new JScrollPane(annotationTable));
		add(tables, BorderLayout.CENTER);

		JPanel edit = new JPanel(new GridLayout(3, 1, 0, 2));
		JPanel elevation = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		elevation.add(new JLabel("Ground elevation"));
		elevation.add(elevationField);
		elevation.add(elevationUnit);
		elevationField.addKeyListener(new DataPanelElevationKeyAdapter(this));
		elevationField.addFocusListener(new DataPanelElevationFocusAdapter(this));
		edit.add(elevation);
		applyButton.setText("Apply");
		revertButton.addActionListener(new DataPanelRevertListener(this));
		removeButton.addActionListener(new DataPanelRemoveListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		buttons.add(applyButton);
		buttons.add(revertButton);
		edit.add(buttons);
		JPanel remove = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		remove.add(removeButton);
		edit.add(remove);
		add(edit, BorderLayout.SOUTH);

		addComponentListener(new DataPanelResizeAdapter(this));
		setPreferredSize(new Dimension(240, 400));
		showJump(null);
	}

	// ------------------------------------------------------------------ showing

	/** Shows a jump's data (null shows none). */
	void showJump(Jump jump) {
		this.jump = jump;
		boolean metric = AppUtils.isMetric();
		boolean hourly = AppUtils.isHourlySpeed();
		figures.setRowCount(0);
		annotations.setRowCount(0);
		elevationUnit.setText(JumpChartPanel.altitudeUnit(metric));
		AltitudeProfile model = jump == null ? null : jump.getProfile();
		if (jump != null) {
			NumberFormat one = JumpChartPanel.format(1);
			line(figures, "Number " + jump.getNumber());
			if (jump.getDate() != null)
				line(figures, DateFormat.getDateTimeInstance().format(jump.getDate()));
			line(figures, "Exit altitude " + Math.round(UnitConversion.convertAltitude(metric, jump.getExitAltitude())) + " "
					+ JumpChartPanel.altitudeUnit(metric));
			line(figures, "Deployment altitude " + Math.round(UnitConversion.convertAltitude(metric, jump.getDeploymentAltitude()))
					+ " " + JumpChartPanel.altitudeUnit(metric));
			line(figures, "Free fall " + jump.getFreeFallTime() + " s, canopy " + jump.getCanopyTime() + " s");
			if (jump.getAverageRate() != null)
				line(figures, "Average speed " + one.format(UnitConversion.convertRate(hourly, metric, jump.getAverageRate()))
						+ " " + JumpChartPanel.speedUnit(hourly, metric));
			if (jump.getMaximumRate() != null)
				line(figures, "Maximum speed " + one.format(UnitConversion.convertRate(hourly, metric, jump.getMaximumRate()))
						+ " " + JumpChartPanel.speedUnit(hourly, metric));
		}
		if (model != null && model.getAnnotations() != null)
			for (Annotation annotation : model.getAnnotations())
				line(annotations, annotation.text);
		elevationField.setText(model == null ? ""
				: String.valueOf(Math.round(UnitConversion.convertAltitude(metric, model.getGroundElevation()))));
		boolean editable = model != null && chart.getIndex() >= 0;
		elevationField.setEnabled(editable);
		applyButton.setEnabled(editable);
		revertButton.setEnabled(editable);
		removeButton.setEnabled(model != null);
		showCursor();
	}

	/** Shows the values at the chart's cursor: the point of the jump nearest to its time. */
	void showCursor() {
		cursorValues.setRowCount(0);
		AltitudeProfile model = jump == null ? null : jump.getProfile();
		Waypoint[] points = model == null ? null : model.getPoints();
		if (points == null || points.length == 0)
			return;
		boolean metric = AppUtils.isMetric();
		boolean hourly = AppUtils.isHourlySpeed();
		double time = chart.cursorPoint.getX();
		int nearest = 0;
		for (int i = 1; i < points.length; i++)
			if (Math.abs(points[i].t - time) < Math.abs(points[nearest].t - time))
				nearest = i;
		NumberFormat one = JumpChartPanel.format(1);
		line(cursorValues, "Cursor " + one.format(time) + " s, " + Math.round(chart.cursorPoint.getY()) + " "
				+ JumpChartPanel.altitudeUnit(metric));
		line(cursorValues, "Point " + one.format(points[nearest].t) + " s, "
				+ Math.round(UnitConversion.convertAltitude(metric, points[nearest].depth)) + " " + JumpChartPanel.altitudeUnit(metric));
		double speed = model.getRates()[nearest];
		if (!Double.isNaN(speed))
			line(cursorValues, "Vertical speed " + one.format(UnitConversion.convertRate(hourly, metric, speed)) + " "
					+ JumpChartPanel.speedUnit(hourly, metric));
	}

	private static void line(DefaultTableModel model, String text) {
		model.addRow(new Object[] { text });
	}

	// ------------------------------------------------------------------ editing

	/**
	 * Keeps the edited elevation and annotation texts in the jump: with {@code always} even when
	 * nothing changed (the jump is then marked changed as well).
	 */
	boolean apply(boolean always) {
		AltitudeProfile model = jump == null ? null : jump.getProfile();
		if (model == null || chart.getIndex() < 0)
			return false;
		if (annotationTable.isEditing())
			annotationTable.getCellEditor().stopCellEditing();
		boolean changed = always;
		ArrayList<Annotation> nodes = model.getAnnotations();
		if (nodes != null)
			for (int i = 0; i < nodes.size() && i < annotations.getRowCount(); i++) {
				Object text = annotations.getValueAt(i, 0);
				if (text != null && !text.equals(nodes.get(i).text)) {
					nodes.get(i).text = text.toString();
					changed = true;
				}
			}
		try {
			double elevation = UnitConversion.toInternalAltitude(AppUtils.isMetric(),
					NumberFormat.getInstance().parse(elevationField.getText().trim()).doubleValue());
			if (Math.round(UnitConversion.convertAltitude(AppUtils.isMetric(), elevation)) != Math
					.round(UnitConversion.convertAltitude(AppUtils.isMetric(), model.getGroundElevation()))) {
				model.setGroundElevation(chart.getIndex(), elevation);
				model.compute(true);
				changed = true;
			}
		} catch (ParseException e) {
			// not a number: the field shows the jump's elevation again below
		}
		if (changed)
			chart.setModified(true);
		else
			showJump(jump);
		return changed;
	}

	/** Removes the annotation selected in the list. */
	void removeAnnotation() {
		int row = annotationTable.getSelectedRow();
		AltitudeProfile model = jump == null ? null : jump.getProfile();
		if (row < 0 || model == null || model.getAnnotations() == null || row >= model.getAnnotations().size())
			return;
		model.removeAnnotation(model.getAnnotation(row).text);
		chart.setModified(true);
		LogbookModel.getInstance().refresh();
	}

	/** Leaving a field applies; the annotation list handing the focus to its own cell editor is no leaving. */
	void onFieldFocusLost(FocusEvent e) {
		if (!e.isTemporary() && !(e.getComponent() == annotationTable && e.getOppositeComponent() != null
				&& e.getOppositeComponent().getParent() == annotationTable))
			apply(false);
	}

	// ------------------------------------------------------------------ listener entry points

	/** Apply. */
	static void applyChanges(DataPanel panel, boolean always) {
		panel.apply(always);
	}

	/** Revert: shows the jump's values again. */
	static void onRevert(DataPanel panel, ActionEvent e) {
		panel.showJump(panel.jump);
	}

	/** Remove annotation. */
	static void onRemoveAnnotation(DataPanel panel, ActionEvent e) {
		panel.removeAnnotation();
	}

	/** Enter applies; Delete in the annotation list removes the selected annotation. */
	static void handleKeyPressed(DataPanel panel, KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			panel.apply(false);
			e.consume();
		} else if (e.getKeyCode() == KeyEvent.VK_DELETE && e.getSource() == panel.annotationTable
				&& !panel.annotationTable.isEditing()) {
			panel.removeAnnotation();
			e.consume();
		}
	}

	/** A low panel leaves out the jump's figures, so that the cursor values and annotations keep room. */
	static void handleResize(DataPanel panel, ComponentEvent e) {
		boolean room = panel.getHeight() >= MIN_HEIGHT_FOR_FIGURES;
		if (panel.figurePane.isVisible() != room) {
			panel.figurePane.setVisible(room);
			panel.revalidate();
		}
	}

	/** The panel height from which the jump's figures are shown. */
	static final int MIN_HEIGHT_FOR_FIGURES = 320;
}
