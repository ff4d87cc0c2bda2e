/*
 * Shows a frame where the user sets three altitude bands with paired spinners, estimates one wind
 * from the track, and edits a table of wind points. Spinner listeners reach the private adjust and
 * clamp handlers through the static dispatch methods; those handlers push neighbouring spinners to
 * keep the bands ordered, and each one re-runs updateCalcButton. calculate samples the track at
 * the six band edges and writes the estimated wind into the table's last two rows, and
 * populateTable fills the table from the model's wind points. apply copies the complete rows back
 * into the model and recomputes, and close may apply first, then unregisters and disposes.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class DialogHelper
extends JFrame {
    /**
     * Registered under the key strings[0] in the constructor, and removed under the same key in
     * close; both calls must pass this same instance.
     */
    private PropertyChangeListener listener = new WindCalculatorRefreshListener(this);
    private JPanel infoPanel;
    public JSpinner firstTopSpinner;
    public JSpinner secondTopSpinner;
    public JSpinner thirdTopSpinner;
    JLabel firstDash;
    JLabel secondDash;
    JLabel thirdDash;
    private JPanel buttonPanel;
    public JSpinner firstBottomSpinner;
    public JSpinner secondBottomSpinner;
    public JSpinner thirdBottomSpinner;
    JLabel firstUnitLabel;
    JLabel secondUnitLabel;
    JLabel thirdUnitLabel;
    JLabel secondLabel;
    JLabel thirdLabel;
    JLabel firstLabel;
    private JButton applyButton;
    private JPanel tablePanel;
    private JButton calcButton;
    private JButton cancelButton;
    private JButton okButton;
    /**
     * Holds the wind table. populateTable, calculate and apply all read or write the model of its
     * table field.
     */
    private DataTablePanel windTable = new DataTablePanel();
    /**
     * Static, so it is shared by every instance and replaced by each new constructor call. The
     * static block sets it to null, so no method that reads it may run before an instance has been
     * constructed.
     */
    private static Config context;
    /**
     * Filled once by the static block and then read by index for titles, fonts, button texts,
     * property keys and resource paths.
     */
    private static final String[] strings;

    public DialogHelper(Config app) {
        // context must be assigned before updateCalcButton runs below, because that method calls
        // context.isValidRange.
        context = app;
        this.initComponents();
        PropertyChangeRegistry.getInstance().addListener(strings[0], listener);
        // The preferred size is only known after initComponents has added and packed every widget,
        // so the bounds are computed after that call.
        this.setBounds(Settings.computeBounds(app, this, new Dimension(this.getPreferredSize().width, this.getPreferredSize().height)));
        this.pack();
        // Sets the calculate button's initial enabled state from the spinner defaults, since no
        // change event has fired yet.
        this.updateCalcButton();
        // Escape and F1 are bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so they work
        // whichever child holds focus.
        this.getRootPane().registerKeyboardAction(new EscapeKeyAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.getRootPane().registerKeyboardAction(new HelpAction(strings[1]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Copies the model's wind points into the table, one row per point, and sets every remaining
     * row's cells to null. If the model has no wind points list, the table is left untouched after
     * the selection is cleared. The argument is not read; the points come from context.chart.
     */
    void populateTable(SplineTrack model) {
        Vector winds = ((SplineTrack)context.chart.getModel()).getWindPoints();
        if (winds != null) {
            // When the list is empty but the chart has a current wind, that wind is added to the
            // list as one point, so the table shows at least one row.
            if (winds.size() == 0 && context.chart.getCurrentWind() != null) {
                winds.add(new AltitudePoint(context.chart.getCurrentWind()));
            }
        }
        // Ends any edit in progress before the model is rewritten. Otherwise the open editor could
        // later write its pending value over the new cell contents.
        if (this.windTable.table.getSelectedRow() != -1 && this.windTable.table.getSelectedColumn() != -1) {
            if (this.windTable.table.getCellEditor(this.windTable.table.getSelectedRow(), this.windTable.table.getSelectedColumn()) != null) {
                this.windTable.table.getCellEditor(this.windTable.table.getSelectedRow(), this.windTable.table.getSelectedColumn()).stopCellEditing();
            }
        }
        this.windTable.table.clearSelection();
        int rowIdx = 0;
        // This loop ends only through the return below, once every table row has been written. If
        // winds is null it never runs.
        while (winds != null) {
            if (rowIdx >= this.windTable.table.getRowCount()) {
                return;
            }
            if (rowIdx < winds.size()) {
                this.windTable.table.getModel().setValueAt(((AltitudePoint)winds.get(rowIdx)).altitude, rowIdx, 0);
                this.windTable.table.getModel().setValueAt(((AltitudePoint)winds.get(rowIdx)).direction, rowIdx, 1);
                // The speed is converted for display and rounded to one decimal: 12.345 becomes
                // 123.45 after scaling, rounds to 123, and gives 12.3. The result is a double, and
                // apply later casts column 2 to Double.
                this.windTable.table.getModel().setValueAt(Math.round(UnitConversion.toDisplaySpeed(((AltitudePoint)winds.get(rowIdx)).speed) * 10.0) / 10.0, rowIdx, 2);
            } else {
                // Rows past the end of the list are cleared to null, and apply skips any row that
                // holds a null.
                this.windTable.table.getModel().setValueAt(null, rowIdx, 0);
                this.windTable.table.getModel().setValueAt(null, rowIdx, 1);
                this.windTable.table.getModel().setValueAt(null, rowIdx, 2);
            }
            ++rowIdx;
        }
    }

    /**
     * Builds all widgets and places each one with a CellBounds constraint in ConstraintLayout
     * panels: the table panel, the band panel with three label, spinner and unit rows plus the
     * calculate button, and the OK, apply and cancel row.
     */
    private void initComponents() {
        this.tablePanel = new JPanel();
        this.infoPanel = new JPanel();
        this.firstLabel = new JLabel();
        this.calcButton = new JButton();
        this.firstTopSpinner = new JSpinner();
        this.firstBottomSpinner = new JSpinner();
        this.firstDash = new JLabel();
        this.firstUnitLabel = new JLabel();
        this.secondLabel = new JLabel();
        this.secondTopSpinner = new JSpinner();
        this.secondBottomSpinner = new JSpinner();
        this.secondDash = new JLabel();
        this.secondUnitLabel = new JLabel();
        this.thirdLabel = new JLabel();
        this.thirdTopSpinner = new JSpinner();
        this.thirdBottomSpinner = new JSpinner();
        this.thirdDash = new JLabel();
        this.thirdUnitLabel = new JLabel();
        this.buttonPanel = new JPanel();
        this.okButton = new JButton();
        this.applyButton = new JButton();
        this.cancelButton = new JButton();
        this.setTitle(strings[12]);
        // The frame stays above other windows while it is open.
        this.setAlwaysOnTop(true);
        this.setIconImage(new ImageIcon(this.getClass().getResource(strings[4])).getImage());
        this.setName(this.getTitle());
        // The window adapter routes a close-box click to onWindowClosing, which closes without
        // applying.
        this.addWindowListener(new WindCalculatorCloseAdapter(this));
        this.getContentPane().setLayout(new ConstraintLayout());
        this.tablePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createTitledBorder(strings[14])));
        this.tablePanel.setLayout(new BorderLayout());
        this.tablePanel.add(this.windTable, strings[6]);
        this.getContentPane().add(this.tablePanel, new CellBounds(0, 0, 240, 235));
        this.infoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createTitledBorder(strings[11])));
        this.infoPanel.setLayout(new ConstraintLayout());
        this.firstLabel.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.firstLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.firstLabel.setText(strings[5]);
        this.firstLabel.setFocusable(false);
        this.infoPanel.add(this.firstLabel, new CellBounds(20, 20, 50, 20));
        this.calcButton.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.calcButton.setText(strings[13]);
        this.calcButton.setMargin(new Insets(2, 4, 2, 4));
        this.calcButton.addActionListener(new CalcButtonAction(this));
        this.infoPanel.add(this.calcButton, new CellBounds(150, 185, 70, -1));
        this.firstTopSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        // Every spinner model is built from int arguments, so its values are Integers in 0..99999
        // with step 1. The Integer casts in the adjust handlers and in calculate rely on this. The
        // initial value comes from AppUtils.getRangeStart or getRangeEnd for the band number, and
        // the second argument is chosen by AppUtils.isMetric().
        this.firstTopSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeStart(1, AppUtils.isMetric() ? 4000 : 13000), 0, 99999, 1));
        this.firstTopSpinner.addChangeListener(new FirstBandTopListener(this));
        this.infoPanel.add(this.firstTopSpinner, new CellBounds(30, 45, 70, 22));
        this.firstBottomSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.firstBottomSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeEnd(1, AppUtils.isMetric() ? 3500 : 12000), 0, 99999, 1));
        this.firstBottomSpinner.addChangeListener(new FirstBandBottomListener(this));
        this.infoPanel.add(this.firstBottomSpinner, new CellBounds(120, 45, 70, 22));
        this.firstDash.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.firstDash.setHorizontalAlignment(SwingConstants.LEFT);
        this.firstDash.setText("");
        this.firstDash.setFocusable(false);
        this.infoPanel.add(this.firstDash, new CellBounds(108, 45, 50, 20));
        this.firstUnitLabel.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.firstUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // Only non-metric mode gets the unit text strings[8].
        this.firstUnitLabel.setText(AppUtils.isMetric() ? "" : strings[8]);
        this.firstUnitLabel.setFocusable(false);
        this.infoPanel.add(this.firstUnitLabel, new CellBounds(200, 45, 50, 20));
        this.secondLabel.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.secondLabel.setText(strings[9]);
        this.secondLabel.setFocusable(false);
        this.infoPanel.add(this.secondLabel, new CellBounds(20, 70, 50, 20));
        this.secondTopSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondTopSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeStart(2, AppUtils.isMetric() ? 3000 : 10000), 0, 99999, 1));
        this.secondTopSpinner.addChangeListener(new SecondBandTopListener(this));
        this.infoPanel.add(this.secondTopSpinner, new CellBounds(30, 95, 70, 22));
        this.secondBottomSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondBottomSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeEnd(2, AppUtils.isMetric() ? 2500 : 9000), 0, 99999, 1));
        this.secondBottomSpinner.addChangeListener(new SecondBandBottomListener(this));
        this.infoPanel.add(this.secondBottomSpinner, new CellBounds(120, 95, 70, 22));
        this.secondDash.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondDash.setHorizontalAlignment(SwingConstants.LEFT);
        this.secondDash.setText("");
        this.secondDash.setFocusable(false);
        this.infoPanel.add(this.secondDash, new CellBounds(108, 95, 50, 20));
        this.secondUnitLabel.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
        this.secondUnitLabel.setText(AppUtils.isMetric() ? "" : strings[8]);
        this.secondUnitLabel.setFocusable(false);
        this.infoPanel.add(this.secondUnitLabel, new CellBounds(200, 95, 50, 20));
        this.thirdLabel.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.thirdLabel.setText(strings[7]);
        this.thirdLabel.setFocusable(false);
        this.infoPanel.add(this.thirdLabel, new CellBounds(20, 120, 50, 20));
        this.thirdTopSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdTopSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeStart(3, AppUtils.isMetric() ? 2000 : 7000), 0, 99999, 1));
        this.thirdTopSpinner.addChangeListener(new ThirdBandTopListener(this));
        this.infoPanel.add(this.thirdTopSpinner, new CellBounds(30, 145, 70, 22));
        this.thirdBottomSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdBottomSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeEnd(3, AppUtils.isMetric() ? 1500 : 6000), 0, 99999, 1));
        this.thirdBottomSpinner.addChangeListener(new ThirdBandBottomListener(this));
        this.infoPanel.add(this.thirdBottomSpinner, new CellBounds(120, 145, 70, 22));
        this.thirdDash.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdDash.setHorizontalAlignment(SwingConstants.LEFT);
        this.thirdDash.setText("");
        this.thirdDash.setFocusable(false);
        this.infoPanel.add(this.thirdDash, new CellBounds(108, 145, 50, 20));
        this.thirdUnitLabel.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
        this.thirdUnitLabel.setText(AppUtils.isMetric() ? "" : strings[8]);
        this.thirdUnitLabel.setFocusable(false);
        this.infoPanel.add(this.thirdUnitLabel, new CellBounds(200, 145, 50, 20));
        this.getContentPane().add(this.infoPanel, new CellBounds(240, 0, 250, 235));
        this.buttonPanel.setLayout(new ConstraintLayout());
        this.okButton.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.okButton.setText(strings[2]);
        this.okButton.setMargin(new Insets(2, 4, 2, 4));
        // OK is the root pane's default button, so pressing Enter in the frame triggers it.
        this.getRootPane().setDefaultButton(this.okButton);
        this.okButton.addActionListener(new OkButtonAction(this));
        this.buttonPanel.add(this.okButton, new CellBounds(15, 10, 60, -1));
        this.applyButton.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.applyButton.setText(strings[10]);
        this.applyButton.setMargin(new Insets(2, 4, 2, 4));
        this.applyButton.addActionListener(new ApplyButtonAction(this));
        this.buttonPanel.add(this.applyButton, new CellBounds(90, 10, 60, -1));
        this.cancelButton.setFont(new Font(strings[15], Font.PLAIN, 12));
        // Cancel also gets the mnemonic C.
        this.cancelButton.setMnemonic('C');
        this.cancelButton.setText(strings[3]);
        this.cancelButton.setMargin(new Insets(2, 4, 2, 4));
        this.cancelButton.addActionListener(new CancelButtonAction(this));
        this.buttonPanel.add(this.cancelButton, new CellBounds(165, 10, 60, -1));
        this.getContentPane().add(this.buttonPanel, new CellBounds(120, 240, 240, 45));
        // Packed here and again in the constructor after setBounds.
        this.pack();
    }

    /**
     * If the second band's bottom is below the third band's top, the second band's bottom is
     * raised to match. Otherwise, if the third band's bottom is above its top, the third band's
     * bottom is lowered to that top. Each setValue fires that spinner's own listener, so one
     * change can cascade through the other handlers.
     */
    private void adjustSecondBottom(ChangeEvent evt) {
        if ((Integer)this.secondBottomSpinner.getValue() < (Integer)this.thirdTopSpinner.getValue()) {
            this.secondBottomSpinner.setValue(this.thirdTopSpinner.getValue());
        } else if ((Integer)this.thirdBottomSpinner.getValue() > (Integer)this.thirdTopSpinner.getValue()) {
            this.thirdBottomSpinner.setValue(this.thirdTopSpinner.getValue());
        }
        this.updateCalcButton();
    }

    /**
     * Keeps the third band's top at or above its bottom: a top of 1800 with a bottom of 2000
     * becomes 2000.
     */
    private void adjustThirdTop(ChangeEvent evt) {
        if ((Integer)this.thirdTopSpinner.getValue() < (Integer)this.thirdBottomSpinner.getValue()) {
            this.thirdTopSpinner.setValue(this.thirdBottomSpinner.getValue());
        }
        this.updateCalcButton();
    }

    /**
     * Raises the second band's top to its bottom if it fell below it. Otherwise, if the third
     * band's top exceeds the second band's bottom, the third band's top is lowered to that bottom.
     */
    private void adjustSecondTop(ChangeEvent evt) {
        if ((Integer)this.secondTopSpinner.getValue() < (Integer)this.secondBottomSpinner.getValue()) {
            this.secondTopSpinner.setValue(this.secondBottomSpinner.getValue());
        } else if ((Integer)this.thirdTopSpinner.getValue() > (Integer)this.secondBottomSpinner.getValue()) {
            this.thirdTopSpinner.setValue(this.secondBottomSpinner.getValue());
        }
        this.updateCalcButton();
    }

    /**
     * If the first band's bottom drops below the second band's top, it is raised to that top.
     * Otherwise the second band's bottom is capped at its own top.
     */
    private void adjustFirstBottom(ChangeEvent evt) {
        if ((Integer)this.firstBottomSpinner.getValue() < (Integer)this.secondTopSpinner.getValue()) {
            this.firstBottomSpinner.setValue(this.secondTopSpinner.getValue());
        } else if ((Integer)this.secondBottomSpinner.getValue() > (Integer)this.secondTopSpinner.getValue()) {
            this.secondBottomSpinner.setValue(this.secondTopSpinner.getValue());
        }
        this.updateCalcButton();
    }

    /**
     * Raises the first band's top to its bottom if needed. Otherwise it lowers the second band's
     * top so that it does not exceed the first band's bottom. Together with the other handlers
     * this works toward the ordering firstTop >= firstBottom >= secondTop >= secondBottom >=
     * thirdTop >= thirdBottom.
     */
    private void adjustFirstTop(ChangeEvent evt) {
        if ((Integer)this.firstTopSpinner.getValue() < (Integer)this.firstBottomSpinner.getValue()) {
            this.firstTopSpinner.setValue(this.firstBottomSpinner.getValue());
        } else if ((Integer)this.secondTopSpinner.getValue() > (Integer)this.firstBottomSpinner.getValue()) {
            this.secondTopSpinner.setValue(this.firstBottomSpinner.getValue());
        }
        this.updateCalcButton();
    }

    /**
     * Caps the first band's bottom at its top. For example, a bottom of 4200 under a top of 4000
     * is set to 4000.
     */
    private void clampFirstBottom(ChangeEvent evt) {
        if ((Integer)this.firstBottomSpinner.getValue() > (Integer)this.firstTopSpinner.getValue()) {
            this.firstBottomSpinner.setValue(this.firstTopSpinner.getValue());
        }
        this.updateCalcButton();
    }

    private void updateCalcButton() {
        // The non-short-circuit & makes all three isValidRange calls run every time. The first
        // band passes true for both flags, while the other two pass true and false.
        boolean valid = context.isValidRange(((Number)this.firstTopSpinner.getValue()).doubleValue(), ((Number)this.firstBottomSpinner.getValue()).doubleValue(), true, true) & context.isValidRange(((Number)this.secondTopSpinner.getValue()).doubleValue(), ((Number)this.secondBottomSpinner.getValue()).doubleValue(), true, false) & context.isValidRange(((Number)this.thirdTopSpinner.getValue()).doubleValue(), ((Number)this.thirdBottomSpinner.getValue()).doubleValue(), true, false);
        this.calcButton.setEnabled(valid);
    }

    private void onCalc(ActionEvent evt) {
        this.calculate();
    }

    private void onApply(ActionEvent evt) {
        this.apply();
    }

    /**
     * A JButton with no explicit action command reports its text, so the command is compared with
     * strings[2] and strings[3], the OK and Cancel button texts. Any other command does nothing.
     */
    private void onButtonAction(ActionEvent evt) {
        if (evt.getActionCommand().equals(strings[2])) {
            this.close(true);
        } else if (evt.getActionCommand().equals(strings[3])) {
            this.close(false);
        }
    }

    private void onWindowClosing(WindowEvent evt) {
        this.close(false);
    }

    /**
     * Needs a track of at least two points, because every sample reads trackPoints[above + 1].
     * Before sampling, the six spinner values are saved through AppUtils.setRangeStart and
     * setRangeEnd, so a later dialog starts with them.
     */
    void calculate() {
        Waypoint[] trackPoints = context.chart.getModel().getPoints();
        double[] bandAltitudes = new double[]{(Integer)this.firstTopSpinner.getValue(), (Integer)this.firstBottomSpinner.getValue(), (Integer)this.secondTopSpinner.getValue(), (Integer)this.secondBottomSpinner.getValue(), (Integer)this.thirdTopSpinner.getValue(), (Integer)this.thirdBottomSpinner.getValue()};
        double[] sampleTimes = new double[6];
        Waypoint[] samples = new Waypoint[6];
        Movement wind = new Movement();
        AppUtils.setRangeStart(1, (Integer)this.firstTopSpinner.getValue());
        AppUtils.setRangeEnd(1, (Integer)this.firstBottomSpinner.getValue());
        AppUtils.setRangeStart(2, (Integer)this.secondTopSpinner.getValue());
        AppUtils.setRangeEnd(2, (Integer)this.secondBottomSpinner.getValue());
        AppUtils.setRangeStart(3, (Integer)this.thirdTopSpinner.getValue());
        AppUtils.setRangeEnd(3, (Integer)this.thirdBottomSpinner.getValue());
        for (int i = 0; i < sampleTimes.length; ++i) {
            int above;
            // Converts the value in place, so the altitudes later written into the table are these
            // converted values, rounded.
            bandAltitudes[i] = UnitConversion.toInternalAltitude(AppUtils.isMetric(), bandAltitudes[i]);
            // The search restarts at index 0 for each of the six altitudes.
            int firstBelow = 0;
            // skip points with a negative time
            while (firstBelow < trackPoints.length && trackPoints[firstBelow].t < 0.0) {
                ++firstBelow;
            }
            // advance while the wanted altitude lies below the point's altitude
            while (firstBelow < trackPoints.length && bandAltitudes[i] < trackPoints[firstBelow].depth) {
                ++firstBelow;
            }
            // The altitude lies between points above and above + 1. The index is clamped to
            // 0..length-2, so an altitude outside the track's range extrapolates from the first or
            // the last pair of points.
            above = firstBelow - 1;
            if (above < 0) {
                above = 0;
            } else if (above >= trackPoints.length - 1) {
                above = trackPoints.length - 2;
            }
            // Linear interpolation of time by altitude. For points at t=10 with depth 1000 and
            // t=20 with depth 500, an altitude of 800 gives a fraction of 0.4 and a time of 14.
            double time = trackPoints[above].t + (trackPoints[above + 1].t - trackPoints[above].t) * ((bandAltitudes[i] - trackPoints[above].depth) / (trackPoints[above + 1].depth - trackPoints[above].depth));
            // Picks the point nearer in time to the interpolated time, and a tie goes to the
            // earlier point. In the example, 14-10=4 is no more than 20-14=6, so the sample is the
            // point at t=10 and its time.
            if (time - trackPoints[above].t <= trackPoints[above + 1].t - time) {
                samples[i] = trackPoints[above];
                sampleTimes[i] = trackPoints[above].t;
                continue;
            }
            samples[i] = trackPoints[above + 1];
            sampleTimes[i] = trackPoints[above + 1].t;
        }
        // the wind is the centre of the circle through the three ground velocity vectors
        double firstVx = samples[0].distanceMeters(samples[1]) / (sampleTimes[1] - sampleTimes[0]) * Math.sin(Math.PI * (360.0 - samples[0].bearingTo(samples[1]) / 180.0));
        double firstVy = samples[0].distanceMeters(samples[1]) / (sampleTimes[1] - sampleTimes[0]) * Math.cos(Math.PI * (360.0 - samples[0].bearingTo(samples[1]) / 180.0));
        double secondVx = samples[2].distanceMeters(samples[3]) / (sampleTimes[3] - sampleTimes[2]) * Math.sin(Math.PI * (360.0 - samples[2].bearingTo(samples[3]) / 180.0));
        double secondVy = samples[2].distanceMeters(samples[3]) / (sampleTimes[3] - sampleTimes[2]) * Math.cos(Math.PI * (360.0 - samples[2].bearingTo(samples[3]) / 180.0));
        double thirdVx = samples[4].distanceMeters(samples[5]) / (sampleTimes[5] - sampleTimes[4]) * Math.sin(Math.PI * (360.0 - samples[4].bearingTo(samples[5]) / 180.0));
        double thirdVy = samples[4].distanceMeters(samples[5]) / (sampleTimes[5] - sampleTimes[4]) * Math.cos(Math.PI * (360.0 - samples[4].bearingTo(samples[5]) / 180.0));
        // Each slope is the negative reciprocal of a chord's slope, giving the perpendicular
        // bisector of the chord from velocity 1 to velocity 2, and of the chord from velocity 1 to
        // velocity 3.
        double firstSecondSlope = -1.0 * (secondVx - firstVx) / (secondVy - firstVy);
        double firstThirdSlope = -1.0 * (thirdVx - firstVx) / (thirdVy - firstVy);
        // The bisector passes through the chord's midpoint, and this value is its y-intercept.
        double firstSecondIntercept = (firstVy + secondVy) / 2.0 - firstSecondSlope * (firstVx + secondVx) / 2.0;
        // Setting the two bisector lines equal gives the x coordinate of the circle's centre. The
        // y coordinate follows from the first bisector.
        double windX = (firstSecondIntercept - ((firstVy + thirdVy) / 2.0 - firstThirdSlope * (firstVx + thirdVx) / 2.0)) / (firstThirdSlope - firstSecondSlope);
        double windY = firstSecondSlope * windX + firstSecondIntercept;
        // The wind speed is the length of the centre vector, converted for display.
        wind.speed = UnitConversion.toDisplaySpeed(Math.sqrt(windX * windX + windY * windY));
        // 57.29577951308232 is degrees per radian. For (x=5, y=0), atan2 gives 90 degrees and the
        // direction is 90. For (0, -5) it gives 180 and the direction is 0.
        wind.direction = (int)Math.round(180.0 - 57.29577951308232 * Math.atan2(windX, windY));
        // Wraps the direction into -180..180. For (x=-5, y=-5), atan2 is -135 degrees, giving 315
        // and then -45.
        while (wind.direction > 180) {
            wind.direction -= 360;
        }
        while (wind.direction < -180) {
            wind.direction += 360;
        }
        // As in populateTable, any open cell edit is stopped first so it cannot overwrite the
        // computed values.
        if (this.windTable.table.getSelectedRow() != -1 && this.windTable.table.getSelectedColumn() != -1 && this.windTable.table.getCellEditor(this.windTable.table.getSelectedRow(), this.windTable.table.getSelectedColumn()) != null) {
            this.windTable.table.getCellEditor(this.windTable.table.getSelectedRow(), this.windTable.table.getSelectedColumn()).stopCellEditing();
        }
        this.windTable.table.clearSelection();
        // The second-to-last row gets the lowest altitude (the third band's bottom) and the last
        // row gets the highest (the first band's top). Both rows carry the same direction and
        // speed, and a NaN speed is stored as 0.0.
        this.windTable.table.getModel().setValueAt((int)Math.round(bandAltitudes[5]), this.windTable.table.getRowCount() - 2, 0);
        this.windTable.table.getModel().setValueAt(wind.direction, this.windTable.table.getRowCount() - 2, 1);
        this.windTable.table.getModel().setValueAt(Double.isNaN(wind.speed) ? 0.0 : wind.speed, this.windTable.table.getRowCount() - 2, 2);
        this.windTable.table.getModel().setValueAt((int)Math.round(bandAltitudes[0]), this.windTable.table.getRowCount() - 1, 0);
        this.windTable.table.getModel().setValueAt(wind.direction, this.windTable.table.getRowCount() - 1, 1);
        this.windTable.table.getModel().setValueAt(Double.isNaN(wind.speed) ? 0.0 : wind.speed, this.windTable.table.getRowCount() - 1, 2);
    }

    /**
     * Replaces all of the model's wind points with the table rows. A row is used only when all
     * three cells are non-null, and column 0 must hold an Integer, column 1 an Integer and column
     * 2 a Double, or the casts fail. The speed is converted back from display units.
     */
    void apply() {
        ((SplineTrack)context.chart.getModel()).clearWindPoints();
        int rowIdx = 0;
        while (rowIdx < this.windTable.table.getRowCount()) {
            if (this.windTable.table.getModel().getValueAt(rowIdx, 0) != null) {
                if (this.windTable.table.getModel().getValueAt(rowIdx, 1) != null) {
                    if (this.windTable.table.getModel().getValueAt(rowIdx, 2) != null) {
                        ((SplineTrack)context.chart.getModel()).addWind((Integer)this.windTable.table.getModel().getValueAt(rowIdx, 0), (Integer)this.windTable.table.getModel().getValueAt(rowIdx, 1), UnitConversion.fromDisplaySpeed(((Double)this.windTable.table.getModel().getValueAt(rowIdx, 2)).doubleValue()));
                    }
                }
            }
            ++rowIdx;
        }
        ((SplineTrack)context.chart.getModel()).sortWindPoints();
        context.windLayerItem.setSelected(true);
        ((SplineTrack)context.chart.getModel()).setWindApplied(true);
        ((SplineTrack)context.chart.getModel()).compute(true);
        context.refresh();
        LogbookModel.getInstance().refresh();
    }

    /**
     * Closing with true applies the table first. In both cases the menu item is cleared, the
     * property listener is removed, the owner is told through dialogClosed, the window is recorded
     * as closed, and the frame is disposed.
     */
    void close(boolean apply) {
        if (apply) {
            this.apply();
        }
        context.windDialogItem.setSelected(false);
        PropertyChangeRegistry.getInstance().removeListener(strings[0], this.listener);
        context.dialogClosed();
        Settings.setWindowOpen(this, false);
        this.dispose();
    }

    /**
     * Static bridges through which the separate listener classes reach this frame's private
     * handlers, each passing the target frame in explicitly.
     */
    static void dispatchUpdateCalcButton(DialogHelper dialog) {
        dialog.updateCalcButton();
    }

    static void dispatchWindowClosing(DialogHelper dialog, WindowEvent evt) {
        dialog.onWindowClosing(evt);
    }

    static void dispatchCalc(DialogHelper dialog, ActionEvent evt) {
        dialog.onCalc(evt);
    }

    /**
     * Routes a change event to clampFirstBottom on the given frame.
     */
    static void dispatchClampFirstBottom(DialogHelper dialog, ChangeEvent evt) {
        dialog.clampFirstBottom(evt);
    }

    static void dispatchAdjustFirstTop(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustFirstTop(evt);
    }

    static void dispatchAdjustFirstBottom(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustFirstBottom(evt);
    }

    static void dispatchAdjustSecondTop(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustSecondTop(evt);
    }

    static void dispatchAdjustSecondBottom(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustSecondBottom(evt);
    }

    static void dispatchAdjustThirdTop(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustThirdTop(evt);
    }

    /**
     * Routes both the OK and the Cancel command to onButtonAction, which chooses between them by
     * the command text.
     */
    static void dispatchButtonAction(DialogHelper dialog, ActionEvent evt) {
        dialog.onButtonAction(evt);
    }

    static void dispatchApply(DialogHelper dialog, ActionEvent evt) {
        dialog.onApply(evt);
    }

    static {
        // Builds the strings table. Each character of each entry is XORed with a key picked by its
        // position modulo 5, so the five keys repeat every five characters, and the result is
        // interned.
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] stringArray = new String[16];
        for (int n = 0; n < encoded.length; ++n) {
            char[] arrc = encoded[n].toCharArray();
            for (int n5 = 0; n5 < arrc.length; ++n5) {
                int key;
                switch (n5 % 5) {
                    case 0: {
                        key = 54;
                        break;
                    }
                    case 1: {
                        key = 113;
                        break;
                    }
                    case 2: {
                        key = 44;
                        break;
                    }
                    case 3: {
                        key = 106;
                        break;
                    }
                    default: {
                        key = 100;
                        break;
                    }
                }
                arrc[n5] = (char)(arrc[n5] ^ key);
            }
            stringArray[n] = new String(arrc).intern();
        }
        strings = stringArray;
        // context stays null until the first constructor assigns it.
        context = null;
    }

}
