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
    private PropertyChangeListener listener = new DialogRefreshListener(this);
    private JPanel infoPanel;
    public JSpinner firstMinSpinner;
    public JSpinner secondMinSpinner;
    public JSpinner thirdMinSpinner;
    JLabel firstLeftDash;
    JLabel secondLeftDash;
    JLabel thirdLeftDash;
    private JPanel buttonPanel;
    public JSpinner firstMaxSpinner;
    public JSpinner secondMaxSpinner;
    public JSpinner thirdMaxSpinner;
    JLabel firstRightDash;
    JLabel secondRightDash;
    JLabel thirdRightDash;
    JLabel secondLabel;
    JLabel thirdLabel;
    JLabel firstLabel;
    private JButton applyButton;
    private JPanel tablePanel;
    private JButton calcButton;
    private JButton cancelButton;
    private JButton okButton;
    private DataTablePanel dataPanel = new DataTablePanel();
    private static Config context;
    private static final String[] strings;

    public DialogHelper(Config app) {
        context = app;
        this.initComponents();
        PropertyChangeRegistry.getInstance().addListener(strings[0], listener);
        this.setBounds(Settings.computeBounds(app, this, new Dimension(this.getPreferredSize().width, this.getPreferredSize().height)));
        this.pack();
        this.updateCalcButton();
        this.getRootPane().registerKeyboardAction(new EscapeKeyAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.getRootPane().registerKeyboardAction(new HelpAction(strings[1]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    void populateTable(SplineTrack model) {
        Vector vector = ((SplineTrack)context.chart.getModel()).getWindPoints();
        if (vector != null) {
            if (vector.size() == 0 && context.chart.getCurrentWind() != null) {
                vector.add(new AltitudePoint(context.chart.getCurrentWind()));
            }
        }
        if (this.dataPanel.table.getSelectedRow() != -1 && this.dataPanel.table.getSelectedColumn() != -1) {
            if (this.dataPanel.table.getCellEditor(this.dataPanel.table.getSelectedRow(), this.dataPanel.table.getSelectedColumn()) != null) {
                this.dataPanel.table.getCellEditor(this.dataPanel.table.getSelectedRow(), this.dataPanel.table.getSelectedColumn()).stopCellEditing();
            }
        }
        this.dataPanel.table.clearSelection();
        int rowIdx = 0;
        while (vector != null) {
            if (rowIdx >= this.dataPanel.table.getRowCount()) {
                return;
            }
            if (rowIdx < vector.size()) {
                this.dataPanel.table.getModel().setValueAt(((AltitudePoint)vector.get(rowIdx)).altitude, rowIdx, 0);
                this.dataPanel.table.getModel().setValueAt(((AltitudePoint)vector.get(rowIdx)).direction, rowIdx, 1);
                this.dataPanel.table.getModel().setValueAt(Math.round(AxisScale.toDisplaySpeed(((AltitudePoint)vector.get(rowIdx)).speed) * 10.0) / 10.0, rowIdx, 2);
            } else {
                this.dataPanel.table.getModel().setValueAt(null, rowIdx, 0);
                this.dataPanel.table.getModel().setValueAt(null, rowIdx, 1);
                this.dataPanel.table.getModel().setValueAt(null, rowIdx, 2);
            }
            ++rowIdx;
        }
    }

    private void initComponents() {
        this.tablePanel = new JPanel();
        this.infoPanel = new JPanel();
        this.firstLabel = new JLabel();
        this.calcButton = new JButton();
        this.firstMinSpinner = new JSpinner();
        this.firstMaxSpinner = new JSpinner();
        this.firstLeftDash = new JLabel();
        this.firstRightDash = new JLabel();
        this.secondLabel = new JLabel();
        this.secondMinSpinner = new JSpinner();
        this.secondMaxSpinner = new JSpinner();
        this.secondLeftDash = new JLabel();
        this.secondRightDash = new JLabel();
        this.thirdLabel = new JLabel();
        this.thirdMinSpinner = new JSpinner();
        this.thirdMaxSpinner = new JSpinner();
        this.thirdLeftDash = new JLabel();
        this.thirdRightDash = new JLabel();
        this.buttonPanel = new JPanel();
        this.okButton = new JButton();
        this.applyButton = new JButton();
        this.cancelButton = new JButton();
        this.setTitle(strings[12]);
        this.setAlwaysOnTop(true);
        this.setIconImage(new ImageIcon(this.getClass().getResource(strings[4])).getImage());
        this.setName(this.getTitle());
        this.addWindowListener(new WindowCloseHandler(this));
        this.getContentPane().setLayout(new ConstraintLayout());
        this.tablePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createTitledBorder(strings[14])));
        this.tablePanel.setLayout(new BorderLayout());
        this.tablePanel.add(this.dataPanel, strings[6]);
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
        this.firstMinSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.firstMinSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeStart(1, AppUtils.isMetric() ? 4000 : 13000), 0, 99999, 1));
        this.firstMinSpinner.addChangeListener(new StateChangeDelegate(this));
        this.infoPanel.add(this.firstMinSpinner, new CellBounds(30, 45, 70, 22));
        this.firstMaxSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.firstMaxSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeEnd(1, AppUtils.isMetric() ? 3500 : 12000), 0, 99999, 1));
        this.firstMaxSpinner.addChangeListener(new FirstMaxChangeListener(this));
        this.infoPanel.add(this.firstMaxSpinner, new CellBounds(120, 45, 70, 22));
        this.firstLeftDash.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.firstLeftDash.setHorizontalAlignment(SwingConstants.LEFT);
        this.firstLeftDash.setText("");
        this.firstLeftDash.setFocusable(false);
        this.infoPanel.add(this.firstLeftDash, new CellBounds(108, 45, 50, 20));
        this.firstRightDash.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.firstRightDash.setHorizontalAlignment(SwingConstants.LEFT);
        this.firstRightDash.setText(AppUtils.isMetric() ? "" : strings[8]);
        this.firstRightDash.setFocusable(false);
        this.infoPanel.add(this.firstRightDash, new CellBounds(200, 45, 50, 20));
        this.secondLabel.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.secondLabel.setText(strings[9]);
        this.secondLabel.setFocusable(false);
        this.infoPanel.add(this.secondLabel, new CellBounds(20, 70, 50, 20));
        this.secondMinSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondMinSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeStart(2, AppUtils.isMetric() ? 3000 : 10000), 0, 99999, 1));
        this.secondMinSpinner.addChangeListener(new SecondMinChangeListener(this));
        this.infoPanel.add(this.secondMinSpinner, new CellBounds(30, 95, 70, 22));
        this.secondMaxSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondMaxSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeEnd(2, AppUtils.isMetric() ? 2500 : 9000), 0, 99999, 1));
        this.secondMaxSpinner.addChangeListener(new SecondMaxChangeListener(this));
        this.infoPanel.add(this.secondMaxSpinner, new CellBounds(120, 95, 70, 22));
        this.secondLeftDash.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondLeftDash.setHorizontalAlignment(SwingConstants.LEFT);
        this.secondLeftDash.setText("");
        this.secondLeftDash.setFocusable(false);
        this.infoPanel.add(this.secondLeftDash, new CellBounds(108, 95, 50, 20));
        this.secondRightDash.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.secondRightDash.setHorizontalAlignment(SwingConstants.LEFT);
        this.secondRightDash.setText(AppUtils.isMetric() ? "" : strings[8]);
        this.secondRightDash.setFocusable(false);
        this.infoPanel.add(this.secondRightDash, new CellBounds(200, 95, 50, 20));
        this.thirdLabel.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.thirdLabel.setText(strings[7]);
        this.thirdLabel.setFocusable(false);
        this.infoPanel.add(this.thirdLabel, new CellBounds(20, 120, 50, 20));
        this.thirdMinSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdMinSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeStart(3, AppUtils.isMetric() ? 2000 : 7000), 0, 99999, 1));
        this.thirdMinSpinner.addChangeListener(new ThirdMinChangeListener(this));
        this.infoPanel.add(this.thirdMinSpinner, new CellBounds(30, 145, 70, 22));
        this.thirdMaxSpinner.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdMaxSpinner.setModel(new SpinnerNumberModel(AppUtils.getRangeEnd(3, AppUtils.isMetric() ? 1500 : 6000), 0, 99999, 1));
        this.thirdMaxSpinner.addChangeListener(new ThirdMaxChangeListener(this));
        this.infoPanel.add(this.thirdMaxSpinner, new CellBounds(120, 145, 70, 22));
        this.thirdLeftDash.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdLeftDash.setHorizontalAlignment(SwingConstants.LEFT);
        this.thirdLeftDash.setText("");
        this.thirdLeftDash.setFocusable(false);
        this.infoPanel.add(this.thirdLeftDash, new CellBounds(108, 145, 50, 20));
        this.thirdRightDash.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.thirdRightDash.setHorizontalAlignment(SwingConstants.LEFT);
        this.thirdRightDash.setText(AppUtils.isMetric() ? "" : strings[8]);
        this.thirdRightDash.setFocusable(false);
        this.infoPanel.add(this.thirdRightDash, new CellBounds(200, 145, 50, 20));
        this.getContentPane().add(this.infoPanel, new CellBounds(240, 0, 250, 235));
        this.buttonPanel.setLayout(new ConstraintLayout());
        this.okButton.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.okButton.setText(strings[2]);
        this.okButton.setMargin(new Insets(2, 4, 2, 4));
        this.getRootPane().setDefaultButton(this.okButton);
        this.okButton.addActionListener(new OkButtonAction(this));
        this.buttonPanel.add(this.okButton, new CellBounds(15, 10, 60, -1));
        this.applyButton.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.applyButton.setText(strings[10]);
        this.applyButton.setMargin(new Insets(2, 4, 2, 4));
        this.applyButton.addActionListener(new ApplyButtonAction(this));
        this.buttonPanel.add(this.applyButton, new CellBounds(90, 10, 60, -1));
        this.cancelButton.setFont(new Font(strings[15], Font.PLAIN, 12));
        this.cancelButton.setMnemonic('C');
        this.cancelButton.setText(strings[3]);
        this.cancelButton.setMargin(new Insets(2, 4, 2, 4));
        this.cancelButton.addActionListener(new CancelButtonAction(this));
        this.buttonPanel.add(this.cancelButton, new CellBounds(165, 10, 60, -1));
        this.getContentPane().add(this.buttonPanel, new CellBounds(120, 240, 240, 45));
        this.pack();
    }

    private void adjustSecondMax(ChangeEvent evt) {
        if ((Integer)this.secondMaxSpinner.getValue() < (Integer)this.thirdMinSpinner.getValue()) {
            this.secondMaxSpinner.setValue(this.thirdMinSpinner.getValue());
        } else if ((Integer)this.thirdMaxSpinner.getValue() > (Integer)this.thirdMinSpinner.getValue()) {
            this.thirdMaxSpinner.setValue(this.thirdMinSpinner.getValue());
        }
        this.updateCalcButton();
    }

    private void adjustThirdMin(ChangeEvent evt) {
        if ((Integer)this.thirdMinSpinner.getValue() < (Integer)this.thirdMaxSpinner.getValue()) {
            this.thirdMinSpinner.setValue(this.thirdMaxSpinner.getValue());
        }
        this.updateCalcButton();
    }

    private void adjustSecondMin(ChangeEvent evt) {
        if ((Integer)this.secondMinSpinner.getValue() < (Integer)this.secondMaxSpinner.getValue()) {
            this.secondMinSpinner.setValue(this.secondMaxSpinner.getValue());
        } else if ((Integer)this.thirdMinSpinner.getValue() > (Integer)this.secondMaxSpinner.getValue()) {
            this.thirdMinSpinner.setValue(this.secondMaxSpinner.getValue());
        }
        this.updateCalcButton();
    }

    private void adjustFirstMax(ChangeEvent evt) {
        if ((Integer)this.firstMaxSpinner.getValue() < (Integer)this.secondMinSpinner.getValue()) {
            this.firstMaxSpinner.setValue(this.secondMinSpinner.getValue());
        } else if ((Integer)this.secondMaxSpinner.getValue() > (Integer)this.secondMinSpinner.getValue()) {
            this.secondMaxSpinner.setValue(this.secondMinSpinner.getValue());
        }
        this.updateCalcButton();
    }

    private void adjustFirstMin(ChangeEvent evt) {
        if ((Integer)this.firstMinSpinner.getValue() < (Integer)this.firstMaxSpinner.getValue()) {
            this.firstMinSpinner.setValue(this.firstMaxSpinner.getValue());
        } else if ((Integer)this.secondMinSpinner.getValue() > (Integer)this.firstMaxSpinner.getValue()) {
            this.secondMinSpinner.setValue(this.firstMaxSpinner.getValue());
        }
        this.updateCalcButton();
    }

    private void clampFirstMax(ChangeEvent evt) {
        if ((Integer)this.firstMaxSpinner.getValue() > (Integer)this.firstMinSpinner.getValue()) {
            this.firstMaxSpinner.setValue(this.firstMinSpinner.getValue());
        }
        this.updateCalcButton();
    }

    private void updateCalcButton() {
        boolean state = context.isValidRange(((Number)this.firstMinSpinner.getValue()).doubleValue(), ((Number)this.firstMaxSpinner.getValue()).doubleValue(), true, true) & context.isValidRange(((Number)this.secondMinSpinner.getValue()).doubleValue(), ((Number)this.secondMaxSpinner.getValue()).doubleValue(), true, false) & context.isValidRange(((Number)this.thirdMinSpinner.getValue()).doubleValue(), ((Number)this.thirdMaxSpinner.getValue()).doubleValue(), true, false);
        this.calcButton.setEnabled(state);
    }

    private void onCalc(ActionEvent evt) {
        this.calculate();
    }

    private void onApply(ActionEvent evt) {
        this.apply();
    }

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

    void calculate() {
        Waypoint[] windPoints = context.chart.getModel().getPoints();
        double[] clampedAltitudes = new double[]{(Integer)this.firstMinSpinner.getValue(), (Integer)this.firstMaxSpinner.getValue(), (Integer)this.secondMinSpinner.getValue(), (Integer)this.secondMaxSpinner.getValue(), (Integer)this.thirdMinSpinner.getValue(), (Integer)this.thirdMaxSpinner.getValue()};
        double[] closestIn = new double[6];
        Waypoint[] samples = new Waypoint[6];
        Movement result = new Movement();
        AppUtils.setRangeStart(1, (Integer)this.firstMinSpinner.getValue());
        AppUtils.setRangeEnd(1, (Integer)this.firstMaxSpinner.getValue());
        AppUtils.setRangeStart(2, (Integer)this.secondMinSpinner.getValue());
        AppUtils.setRangeEnd(2, (Integer)this.secondMaxSpinner.getValue());
        AppUtils.setRangeStart(3, (Integer)this.thirdMinSpinner.getValue());
        AppUtils.setRangeEnd(3, (Integer)this.thirdMaxSpinner.getValue());
        for (int i = 0; i < closestIn.length; ++i) {
            int topIdx;
            clampedAltitudes[i] = AxisScale.toInternalAltitude(AppUtils.isMetric(), clampedAltitudes[i]);
            int topIdx2 = 0;
            // skip points with a negative time
            while (topIdx2 < windPoints.length && windPoints[topIdx2].t < 0.0) {
                ++topIdx2;
            }
            // advance while the wanted altitude lies below the point's altitude
            while (topIdx2 < windPoints.length && clampedAltitudes[i] < windPoints[topIdx2].depth) {
                ++topIdx2;
            }
            topIdx = topIdx2 - 1;
            if (topIdx < 0) {
                topIdx = 0;
            } else if (topIdx >= windPoints.length - 1) {
                topIdx = windPoints.length - 2;
            }
            double interpMSd = windPoints[topIdx].t + (windPoints[topIdx + 1].t - windPoints[topIdx].t) * ((clampedAltitudes[i] - windPoints[topIdx].depth) / (windPoints[topIdx + 1].depth - windPoints[topIdx].depth));
            if (interpMSd - windPoints[topIdx].t <= windPoints[topIdx + 1].t - interpMSd) {
                samples[i] = windPoints[topIdx];
                closestIn[i] = windPoints[topIdx].t;
                continue;
            }
            samples[i] = windPoints[topIdx + 1];
            closestIn[i] = windPoints[topIdx + 1].t;
        }
        // the wind is the centre of the circle through the three ground velocity vectors
        double fitEquA = samples[0].distanceMeters(samples[1]) / (closestIn[1] - closestIn[0]) * Math.sin(Math.PI * (360.0 - samples[0].bearingTo(samples[1]) / 180.0));
        double fitEquB = samples[0].distanceMeters(samples[1]) / (closestIn[1] - closestIn[0]) * Math.cos(Math.PI * (360.0 - samples[0].bearingTo(samples[1]) / 180.0));
        double fitEquC = samples[2].distanceMeters(samples[3]) / (closestIn[3] - closestIn[2]) * Math.sin(Math.PI * (360.0 - samples[2].bearingTo(samples[3]) / 180.0));
        double fitEquD = samples[2].distanceMeters(samples[3]) / (closestIn[3] - closestIn[2]) * Math.cos(Math.PI * (360.0 - samples[2].bearingTo(samples[3]) / 180.0));
        double fitEquE = samples[4].distanceMeters(samples[5]) / (closestIn[5] - closestIn[4]) * Math.sin(Math.PI * (360.0 - samples[4].bearingTo(samples[5]) / 180.0));
        double fitEquF = samples[4].distanceMeters(samples[5]) / (closestIn[5] - closestIn[4]) * Math.cos(Math.PI * (360.0 - samples[4].bearingTo(samples[5]) / 180.0));
        double fitEquSlopeAC = -1.0 * (fitEquC - fitEquA) / (fitEquD - fitEquB);
        double fitEquSlopeAE = -1.0 * (fitEquE - fitEquA) / (fitEquF - fitEquB);
        double fitEquInterceptAC = (fitEquB + fitEquD) / 2.0 - fitEquSlopeAC * (fitEquA + fitEquC) / 2.0;
        double fitEquSolveACU = (fitEquInterceptAC - ((fitEquB + fitEquF) / 2.0 - fitEquSlopeAE * (fitEquA + fitEquE) / 2.0)) / (fitEquSlopeAE - fitEquSlopeAC);
        double fitEquSolveACX2 = fitEquSlopeAC * fitEquSolveACU + fitEquInterceptAC;
        result.speed = AxisScale.toDisplaySpeed(Math.sqrt(fitEquSolveACU * fitEquSolveACU + fitEquSolveACX2 * fitEquSolveACX2));
        result.direction = (int)Math.round(180.0 - 57.29577951308232 * Math.atan2(fitEquSolveACU, fitEquSolveACX2));
        while (result.direction > 180) {
            result.direction -= 360;
        }
        while (result.direction < -180) {
            result.direction += 360;
        }
        if (this.dataPanel.table.getSelectedRow() != -1 && this.dataPanel.table.getSelectedColumn() != -1 && this.dataPanel.table.getCellEditor(this.dataPanel.table.getSelectedRow(), this.dataPanel.table.getSelectedColumn()) != null) {
            this.dataPanel.table.getCellEditor(this.dataPanel.table.getSelectedRow(), this.dataPanel.table.getSelectedColumn()).stopCellEditing();
        }
        this.dataPanel.table.clearSelection();
        this.dataPanel.table.getModel().setValueAt((int)Math.round(clampedAltitudes[5]), this.dataPanel.table.getRowCount() - 2, 0);
        this.dataPanel.table.getModel().setValueAt(result.direction, this.dataPanel.table.getRowCount() - 2, 1);
        this.dataPanel.table.getModel().setValueAt(Double.isNaN(result.speed) ? 0.0 : result.speed, this.dataPanel.table.getRowCount() - 2, 2);
        this.dataPanel.table.getModel().setValueAt((int)Math.round(clampedAltitudes[0]), this.dataPanel.table.getRowCount() - 1, 0);
        this.dataPanel.table.getModel().setValueAt(result.direction, this.dataPanel.table.getRowCount() - 1, 1);
        this.dataPanel.table.getModel().setValueAt(Double.isNaN(result.speed) ? 0.0 : result.speed, this.dataPanel.table.getRowCount() - 1, 2);
    }

    void apply() {
        ((SplineTrack)context.chart.getModel()).clearWindPoints();
        int rowIdx = 0;
        while (rowIdx < this.dataPanel.table.getRowCount()) {
            if (this.dataPanel.table.getModel().getValueAt(rowIdx, 0) != null) {
                if (this.dataPanel.table.getModel().getValueAt(rowIdx, 1) != null) {
                    if (this.dataPanel.table.getModel().getValueAt(rowIdx, 2) != null) {
                        ((SplineTrack)context.chart.getModel()).addWind((Integer)this.dataPanel.table.getModel().getValueAt(rowIdx, 0), (Integer)this.dataPanel.table.getModel().getValueAt(rowIdx, 1), AxisScale.fromDisplaySpeed(((Double)this.dataPanel.table.getModel().getValueAt(rowIdx, 2)).doubleValue()));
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

    static void dispatchUpdateCalcButton(DialogHelper dialog) {
        dialog.updateCalcButton();
    }

    static void dispatchWindowClosing(DialogHelper dialog, WindowEvent evt) {
        dialog.onWindowClosing(evt);
    }

    static void dispatchCalc(DialogHelper dialog, ActionEvent evt) {
        dialog.onCalc(evt);
    }

    static void dispatchClampFirstMax(DialogHelper dialog, ChangeEvent evt) {
        dialog.clampFirstMax(evt);
    }

    static void dispatchAdjustFirstMin(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustFirstMin(evt);
    }

    static void dispatchAdjustFirstMax(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustFirstMax(evt);
    }

    static void dispatchAdjustSecondMin(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustSecondMin(evt);
    }

    static void dispatchAdjustSecondMax(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustSecondMax(evt);
    }

    static void dispatchAdjustThirdMin(DialogHelper dialog, ChangeEvent evt) {
        dialog.adjustThirdMin(evt);
    }

    static void dispatchButtonAction(DialogHelper dialog, ActionEvent evt) {
        dialog.onButtonAction(evt);
    }

    static void dispatchApply(DialogHelper dialog, ActionEvent evt) {
        dialog.onApply(evt);
    }

    static {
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
        context = null;
    }

}
