/*
 * Shows a modal, tabbed, read-only summary of jump statistics: totals, altitudes, malfunctions,
 * jump types and records. The constructor builds every label and value field, fills the fields
 * once from a new FlightStats, places the window and binds Escape and F1. Numbers and dates use
 * the default locale's formats, and distances and altitudes are converted according to
 * AppUtils.isMetric(). Every close path goes through closeDialog, which saves the window location,
 * disposes the dialog and clears the main window's busy flag. All visible texts, the font family,
 * the icon path and one layout constraint come from the static strings table, which is filled once
 * when the class loads.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Package-private modal dialog; the static close, windowClosing and componentResized methods near
 * the end let code outside the class reach its private handlers.
 */
class StatisticsDialog extends JDialog
{
    /**
     * Each statistic is a pair: a right-aligned JLabel with its caption and a disabled JTextField
     * that refreshValues fills with the formatted value.
     */
    private JLabel jumpsLastMonthLabel;
    private JTextField jumpsLastMonthValue;
    private JLabel averageFreeFallTimeLabel;
    private JTextField averageFreeFallTimeValue;
    private JLabel averageFreeFallDistanceLabel;
    private JTextField averageFreeFallDistanceValue;
    private JLabel canopyDistanceLabel;
    private JTextField canopyDistanceValue;
    private JLabel typeCCountLabel;
    private JTextField typeCCountValue;
    private JLabel jumpsLastYearLabel;
    private JTextField jumpsLastYearValue;
    private JLabel freeFallDistanceLabel;
    private JTextField freeFallDistanceValue;
    private JLabel totalFreeFallTimeLabel;
    private JTextField totalFreeFallTimeValue;
    private JLabel maxFreeFallTimeLabel;
    private JTextField maxFreeFallTimeValue;
    private JLabel maxExitAltitudeLabel;
    private JTextField maxExitAltitudeValue;
    private JLabel maxPointsJumpLabel;
    private JTextField maxPointsJumpValue;
    private JLabel maxPointsLabel;
    private JTextField maxPointsValue;
    private JLabel firstSearchCountLabel;
    private JTextField firstSearchCountValue;
    private JLabel secondSearchCountLabel;
    private JTextField secondSearchCountValue;
    private JLabel maxSizeJumpLabel;
    private JTextField maxSizeJumpValue;
    private JLabel maxSizeLabel;
    private JTextField maxSizeValue;
    private JLabel lastJumpDateLabel;
    private JTextField lastJumpDateValue;
    private JLabel lastMalfunctionLabel;
    private JTextField lastMalfunctionValue;
    private JLabel lastReserveRideLabel;
    private JTextField lastReserveRideValue;
    private JLabel maxFreeFallDistanceLabel;
    private JTextField maxFreeFallDistanceValue;
    private JLabel minOpenAltitudeLabel;
    private JTextField minOpenAltitudeValue;
    private JLabel jumpsPerMalfunctionLabel;
    private JTextField jumpsPerMalfunctionValue;
    private JLabel malfunctionCountLabel;
    private JTextField malfunctionCountValue;
    private JLabel typeNCountLabel;
    private JTextField typeNCountValue;
    private JLabel jumpsPerReserveRideLabel;
    private JTextField jumpsPerReserveRideValue;
    private JLabel malfunctionsPerReserveRideLabel;
    private JTextField malfunctionsPerReserveRideValue;
    private JLabel reserveRideCountLabel;
    private JTextField reserveRideCountValue;
    /**
     * One panel per tab; the tabs appear in the order buildLayout adds them: totals, altitudes,
     * malfunctions, types, records.
     */
    private JPanel altitudesTab;
    private JPanel totalsTab;
    private JPanel recordsTab;
    private JPanel malfunctionsTab;
    private JPanel typesTab;
    private JPanel contentRoot;
    private JTabbedPane tabbedPane;
    private JLabel teamCountLabel;
    private JTextField teamCountValue;
    private JLabel jumpCountLabel;
    private JTextField jumpCountValue;
    private JLabel typeVCountLabel;
    private JTextField typeVCountValue;
    
    
    /**
     * Constructor
     * @param parent the parent frame
     */
    StatisticsDialog(final Frame parent)
    {
        // Attaches the dialog to the parent frame, so it stays tied to that window.
        super(parent);
        // Must run before refreshValues, because refreshValues writes into the text fields that
        // buildLayout creates; reversing the two would dereference null fields.
        buildLayout();
        
        // Values are computed only here, once per dialog; a dialog that stays open does not pick
        // up later changes.
        refreshValues();
        
        // Placement happens after buildLayout has called pack(), so the dialog's packed size is
        // already set when the location is computed.
        setLocation(Settings.getWindowLocation(parent, this));
        // WHEN_IN_FOCUSED_WINDOW makes Escape fire whichever child has focus; the action receives
        // this dialog so it can close it.
        getRootPane().registerKeyboardAction(new StatisticsDialogCloseAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // F1 opens help with a topic string taken from the table; it uses the same focus condition
        // as Escape.
        getRootPane().registerKeyboardAction(new HelpAction(StatisticsDialog.strings[42]),
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

    }
    /**
     * Builds the dialog components
     */
    private void buildLayout()
    {
// Every component is created first and configured afterwards, so the configuration steps below can
// refer to any field without null checks.
contentRoot=new JPanel();
tabbedPane=new JTabbedPane();
totalsTab=new JPanel();
jumpCountLabel=new JLabel();
jumpCountValue=new JTextField();
totalFreeFallTimeLabel=new JLabel();
totalFreeFallTimeValue=new JTextField();
freeFallDistanceLabel=new JLabel();
freeFallDistanceValue=new JTextField();
canopyDistanceLabel=new JLabel();
canopyDistanceValue=new JTextField();
lastJumpDateLabel=new JLabel();
lastJumpDateValue=new JTextField();
altitudesTab=new JPanel();
maxExitAltitudeLabel=new JLabel();
maxExitAltitudeValue=new JTextField();
minOpenAltitudeLabel=new JLabel();
minOpenAltitudeValue=new JTextField();
maxFreeFallDistanceLabel=new JLabel();
maxFreeFallDistanceValue=new JTextField();
averageFreeFallDistanceLabel=new JLabel();
averageFreeFallDistanceValue=new JTextField();
maxFreeFallTimeLabel=new JLabel();
maxFreeFallTimeValue=new JTextField();
averageFreeFallTimeLabel=new JLabel();
averageFreeFallTimeValue=new JTextField();
malfunctionsTab=new JPanel();
malfunctionCountLabel=new JLabel();
malfunctionCountValue=new JTextField();
lastMalfunctionLabel=new JLabel();
lastMalfunctionValue=new JTextField();
jumpsPerMalfunctionLabel=new JLabel();
jumpsPerMalfunctionValue=new JTextField();
reserveRideCountLabel=new JLabel();
reserveRideCountValue=new JTextField();
lastReserveRideLabel=new JLabel();
lastReserveRideValue=new JTextField();
jumpsPerReserveRideLabel=new JLabel();
jumpsPerReserveRideValue=new JTextField();
malfunctionsPerReserveRideLabel=new JLabel();
malfunctionsPerReserveRideValue=new JTextField();
typesTab=new JPanel();
typeCCountLabel=new JLabel();
typeCCountValue=new JTextField();
typeNCountLabel=new JLabel();
typeNCountValue=new JTextField();
typeVCountLabel=new JLabel();
typeVCountValue=new JTextField();
teamCountLabel=new JLabel();
teamCountValue=new JTextField();
firstSearchCountLabel=new JLabel();
firstSearchCountValue=new JTextField();
secondSearchCountLabel=new JLabel();
secondSearchCountValue=new JTextField();
jumpsLastMonthLabel=new JLabel();
jumpsLastMonthValue=new JTextField();
jumpsLastYearLabel=new JLabel();
jumpsLastYearValue=new JTextField();
recordsTab=new JPanel();
maxPointsLabel=new JLabel();
maxPointsValue=new JTextField();
maxPointsJumpLabel=new JLabel();
maxPointsJumpValue=new JTextField();
maxSizeLabel=new JLabel();
maxSizeValue=new JTextField();
maxSizeJumpLabel=new JLabel();
maxSizeJumpValue=new JTextField();
        // The title comes from the table and is reused below as the component name.
        setTitle(strings[27]);
        // The icon is loaded as a class-path resource whose path is table entry 34, relative to
        // this class.
        setIconImage(new ImageIcon(getClass().getResource(strings[34])).getImage());
        // Because the dialog is modal, a caller that shows it is blocked until it is disposed.
        setModal(true);
        setName(getTitle());
        // Window-close events go to onWindowClosing through the static windowClosing entry, so the
        // title-bar close button takes the same route as Escape.
        addWindowListener(new StatisticsDialogCloseListener(this));
        // Resize events re-pack the dialog (see onComponentResized), which keeps it at its
        // preferred size.
        addComponentListener(new StatisticsDialogResizeAdapter(this));


        // The content pane and each tab use ConstraintLayout, with a CellBounds per component;
        // throughout the file the four numbers read as x, y, width and height, since each label
        // plus its width ends at 190 and its value field starts at 200, or at 150 and 160 on the
        // totals tab.
        getContentPane().setLayout(new ConstraintLayout());





        // BorderLayout lets the tabbed pane fill the whole root panel; the constraint it uses is
        // table entry 8 (see below).
        contentRoot.setLayout(new BorderLayout());





        // Table entry 30 is the font family for every component; tabs use size 12 and the tab
        // panels size 11.
        tabbedPane.setFont(new Font(strings[30], Font.PLAIN, 12));
// A compound border: an outer 3-pixel empty margin around an inner titled border. The same pattern
// is used for all five tabs.
totalsTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        totalsTab.setFont(new Font(strings[30], Font.PLAIN, 11));


totalsTab.setLayout(new ConstraintLayout());




// Labels are right-aligned so their text ends next to the value field at its right.
jumpCountLabel.setFont(new Font(strings[30], Font.PLAIN, 12));
jumpCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
jumpCountLabel.setText(strings[29]);
// Totals tab geometry: labels at x 20, width 130; values at x 160, width 100; rows 30 pixels
// apart, starting at y 50.
totalsTab.add(jumpCountLabel,new CellBounds(20,50,130,20));

// The value fields are made both non-editable and disabled, so they cannot be typed into or
// focused; they only display text.
jumpCountValue.setEditable(false);
        jumpCountValue.setFont(new Font(strings[30], Font.PLAIN, 12));

jumpCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
// A disabled field normally greys its text; setting the disabled text colour to black keeps the
// values readable while the field stays disabled.
jumpCountValue.setDisabledTextColor(new Color(0,0,0));
jumpCountValue.setEnabled(false);
totalsTab.add(jumpCountValue,new CellBounds(160,50,100,20));

totalFreeFallTimeLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


totalFreeFallTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
totalFreeFallTimeLabel.setText(strings[35]);
totalsTab.add(totalFreeFallTimeLabel,new CellBounds(20,80,130,20));

totalFreeFallTimeValue.setEditable(false);
        totalFreeFallTimeValue.setFont(new Font(strings[30], Font.PLAIN, 12));

totalFreeFallTimeValue.setHorizontalAlignment(SwingConstants.RIGHT);
totalFreeFallTimeValue.setDisabledTextColor(new Color(0,0,0));
totalFreeFallTimeValue.setEnabled(false);
totalsTab.add(totalFreeFallTimeValue,new CellBounds(160,80,100,20));

freeFallDistanceLabel.setFont(new Font(strings[30], Font.PLAIN, 12));

freeFallDistanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
// The caption is a base text plus a unit suffix chosen by AppUtils.isMetric(); totals use suffix
// pair 19/5, while the altitudes tab uses pair 25/31.
freeFallDistanceLabel.setText(strings[28]+(AppUtils.isMetric()?strings[19]:strings[5]));
totalsTab.add(freeFallDistanceLabel,new CellBounds(20,110,130,20));

freeFallDistanceValue.setEditable(false);
        freeFallDistanceValue.setFont(new Font(strings[30], Font.PLAIN, 12));

freeFallDistanceValue.setHorizontalAlignment(SwingConstants.RIGHT);
freeFallDistanceValue.setDisabledTextColor(new Color(0,0,0));
freeFallDistanceValue.setEnabled(false);
totalsTab.add(freeFallDistanceValue,new CellBounds(160,110,100,20));

canopyDistanceLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


canopyDistanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
canopyDistanceLabel.setText(strings[38]+(AppUtils.isMetric()?strings[19]:strings[5]));
totalsTab.add(canopyDistanceLabel,new CellBounds(20,140,130,20));

canopyDistanceValue.setEditable(false);
        canopyDistanceValue.setFont(new Font(strings[30], Font.PLAIN, 12));

canopyDistanceValue.setHorizontalAlignment(SwingConstants.RIGHT);
canopyDistanceValue.setDisabledTextColor(new Color(0,0,0));
canopyDistanceValue.setEnabled(false);
totalsTab.add(canopyDistanceValue,new CellBounds(160,140,100,20));

lastJumpDateLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


lastJumpDateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
lastJumpDateLabel.setText(strings[36]);
totalsTab.add(lastJumpDateLabel,new CellBounds(20,170,130,20));

lastJumpDateValue.setEditable(false);
        lastJumpDateValue.setFont(new Font(strings[30], Font.PLAIN, 12));

lastJumpDateValue.setHorizontalAlignment(SwingConstants.RIGHT);
lastJumpDateValue.setDisabledTextColor(new Color(0,0,0));
lastJumpDateValue.setEnabled(false);
totalsTab.add(lastJumpDateValue,new CellBounds(160,170,100,20));

// The tab is added only after all of its rows are placed; its title is table entry 37.
tabbedPane.addTab(strings[37],totalsTab);


altitudesTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        altitudesTab.setFont(new Font(strings[30], Font.PLAIN, 11));


altitudesTab.setLayout(new ConstraintLayout());




maxExitAltitudeLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


maxExitAltitudeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
// Altitude captions take their unit suffix from the same metric flag that refreshValues passes to
// UnitConversion, so caption and number agree when both are read during construction.
maxExitAltitudeLabel.setText(strings[24]+(AppUtils.isMetric()?strings[25]:strings[31]));
altitudesTab.add(maxExitAltitudeLabel,new CellBounds(10,30,180,20));

maxExitAltitudeValue.setEditable(false);
        maxExitAltitudeValue.setFont(new Font(strings[30], Font.PLAIN, 12));

maxExitAltitudeValue.setHorizontalAlignment(SwingConstants.RIGHT);
maxExitAltitudeValue.setDisabledTextColor(new Color(0,0,0));
maxExitAltitudeValue.setEnabled(false);
// Altitudes tab geometry: labels end at x 190 and values are 60 wide at x 200; the extra gap
// between y 60 and y 100 separates the altitude rows from the free-fall distance rows.
altitudesTab.add(maxExitAltitudeValue,new CellBounds(200,30,60,20));

minOpenAltitudeLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


minOpenAltitudeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
minOpenAltitudeLabel.setText(strings[7]+(AppUtils.isMetric()?strings[25]:strings[31]));
altitudesTab.add(minOpenAltitudeLabel,new CellBounds(10,60,180,20));

minOpenAltitudeValue.setEditable(false);
        minOpenAltitudeValue.setFont(new Font(strings[30], Font.PLAIN, 12));

minOpenAltitudeValue.setHorizontalAlignment(SwingConstants.RIGHT);
minOpenAltitudeValue.setDisabledTextColor(new Color(0,0,0));
minOpenAltitudeValue.setEnabled(false);
altitudesTab.add(minOpenAltitudeValue,new CellBounds(200,60,60,20));

maxFreeFallDistanceLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


maxFreeFallDistanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
maxFreeFallDistanceLabel.setText(strings[13]+(AppUtils.isMetric()?strings[25]:strings[31]));
altitudesTab.add(maxFreeFallDistanceLabel,new CellBounds(10,100,180,20));

maxFreeFallDistanceValue.setEditable(false);
        maxFreeFallDistanceValue.setFont(new Font(strings[30], Font.PLAIN, 12));

maxFreeFallDistanceValue.setHorizontalAlignment(SwingConstants.RIGHT);
maxFreeFallDistanceValue.setDisabledTextColor(new Color(0,0,0));
maxFreeFallDistanceValue.setEnabled(false);
altitudesTab.add(maxFreeFallDistanceValue,new CellBounds(200,100,60,20));

averageFreeFallDistanceLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


averageFreeFallDistanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
averageFreeFallDistanceLabel.setText(strings[18]+(AppUtils.isMetric()?strings[25]:strings[31]));
altitudesTab.add(averageFreeFallDistanceLabel,new CellBounds(10,130,180,20));

averageFreeFallDistanceValue.setEditable(false);
        averageFreeFallDistanceValue.setFont(new Font(strings[30], Font.PLAIN, 12));

averageFreeFallDistanceValue.setHorizontalAlignment(SwingConstants.RIGHT);
averageFreeFallDistanceValue.setDisabledTextColor(new Color(0,0,0));
averageFreeFallDistanceValue.setEnabled(false);
altitudesTab.add(averageFreeFallDistanceValue,new CellBounds(200,130,60,20));

maxFreeFallTimeLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


maxFreeFallTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
maxFreeFallTimeLabel.setText(strings[15]);
// The time rows start at x 20 with width 170 instead of x 10 with width 180; the right edge stays
// at 190, so they line up with the rows above.
altitudesTab.add(maxFreeFallTimeLabel,new CellBounds(20,170,170,20));

maxFreeFallTimeValue.setEditable(false);
        maxFreeFallTimeValue.setFont(new Font(strings[30], Font.PLAIN, 12));

maxFreeFallTimeValue.setHorizontalAlignment(SwingConstants.RIGHT);
maxFreeFallTimeValue.setDisabledTextColor(new Color(0,0,0));
maxFreeFallTimeValue.setEnabled(false);
altitudesTab.add(maxFreeFallTimeValue,new CellBounds(200,170,60,20));

averageFreeFallTimeLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


averageFreeFallTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
averageFreeFallTimeLabel.setText(strings[6]);
altitudesTab.add(averageFreeFallTimeLabel,new CellBounds(20,200,170,20));

averageFreeFallTimeValue.setEditable(false);
        averageFreeFallTimeValue.setFont(new Font(strings[30], Font.PLAIN, 12));

averageFreeFallTimeValue.setHorizontalAlignment(SwingConstants.RIGHT);
averageFreeFallTimeValue.setDisabledTextColor(new Color(0,0,0));
averageFreeFallTimeValue.setEnabled(false);
altitudesTab.add(averageFreeFallTimeValue,new CellBounds(200,200,60,20));

tabbedPane.addTab(strings[32],altitudesTab);


malfunctionsTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        malfunctionsTab.setFont(new Font(strings[30], Font.PLAIN, 11));


malfunctionsTab.setLayout(new ConstraintLayout());




malfunctionCountLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


malfunctionCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
malfunctionCountLabel.setText(strings[0]);
// Malfunctions tab: counts and ratios for malfunctions, then for reserve rides, with a wider gap
// from y 80 to y 120 between the two groups.
malfunctionsTab.add(malfunctionCountLabel,new CellBounds(20,20,170,20));

malfunctionCountValue.setEditable(false);
        malfunctionCountValue.setFont(new Font(strings[30], Font.PLAIN, 12));

malfunctionCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
malfunctionCountValue.setDisabledTextColor(new Color(0,0,0));
malfunctionCountValue.setEnabled(false);
malfunctionsTab.add(malfunctionCountValue,new CellBounds(200,20,60,20));

lastMalfunctionLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


lastMalfunctionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
lastMalfunctionLabel.setText(strings[14]);
malfunctionsTab.add(lastMalfunctionLabel,new CellBounds(20,50,170,20));

lastMalfunctionValue.setEditable(false);
        lastMalfunctionValue.setFont(new Font(strings[30], Font.PLAIN, 12));

lastMalfunctionValue.setHorizontalAlignment(SwingConstants.RIGHT);
lastMalfunctionValue.setDisabledTextColor(new Color(0,0,0));
lastMalfunctionValue.setEnabled(false);
malfunctionsTab.add(lastMalfunctionValue,new CellBounds(200,50,60,20));

jumpsPerMalfunctionLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


jumpsPerMalfunctionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
jumpsPerMalfunctionLabel.setText(strings[23]);
malfunctionsTab.add(jumpsPerMalfunctionLabel,new CellBounds(20,80,170,20));

jumpsPerMalfunctionValue.setEditable(false);
        jumpsPerMalfunctionValue.setFont(new Font(strings[30], Font.PLAIN, 12));

jumpsPerMalfunctionValue.setHorizontalAlignment(SwingConstants.RIGHT);
jumpsPerMalfunctionValue.setDisabledTextColor(new Color(0,0,0));
jumpsPerMalfunctionValue.setEnabled(false);
malfunctionsTab.add(jumpsPerMalfunctionValue,new CellBounds(200,80,60,20));

reserveRideCountLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


reserveRideCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
reserveRideCountLabel.setText(strings[17]);
malfunctionsTab.add(reserveRideCountLabel,new CellBounds(20,120,170,20));

reserveRideCountValue.setEditable(false);
        reserveRideCountValue.setFont(new Font(strings[30], Font.PLAIN, 12));

reserveRideCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
reserveRideCountValue.setDisabledTextColor(new Color(0,0,0));
reserveRideCountValue.setEnabled(false);
malfunctionsTab.add(reserveRideCountValue,new CellBounds(200,120,60,20));

lastReserveRideLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


lastReserveRideLabel.setHorizontalAlignment(SwingConstants.RIGHT);
lastReserveRideLabel.setText(strings[3]);
// This label starts at x 0 and is 190 wide, giving a longer caption more room while still ending
// at x 190.
malfunctionsTab.add(lastReserveRideLabel,new CellBounds(0,150,190,20));

lastReserveRideValue.setEditable(false);
        lastReserveRideValue.setFont(new Font(strings[30], Font.PLAIN, 12));

lastReserveRideValue.setHorizontalAlignment(SwingConstants.RIGHT);
lastReserveRideValue.setDisabledTextColor(new Color(0,0,0));
lastReserveRideValue.setEnabled(false);
malfunctionsTab.add(lastReserveRideValue,new CellBounds(200,150,60,20));

jumpsPerReserveRideLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


jumpsPerReserveRideLabel.setHorizontalAlignment(SwingConstants.RIGHT);
jumpsPerReserveRideLabel.setText(strings[4]);
malfunctionsTab.add(jumpsPerReserveRideLabel,new CellBounds(20,190,170,20));

jumpsPerReserveRideValue.setEditable(false);
        jumpsPerReserveRideValue.setFont(new Font(strings[30], Font.PLAIN, 12));

jumpsPerReserveRideValue.setHorizontalAlignment(SwingConstants.RIGHT);
jumpsPerReserveRideValue.setDisabledTextColor(new Color(0,0,0));
jumpsPerReserveRideValue.setEnabled(false);
malfunctionsTab.add(jumpsPerReserveRideValue,new CellBounds(200,190,60,20));

malfunctionsPerReserveRideLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


malfunctionsPerReserveRideLabel.setHorizontalAlignment(SwingConstants.RIGHT);
malfunctionsPerReserveRideLabel.setText(strings[26]);
malfunctionsTab.add(malfunctionsPerReserveRideLabel,new CellBounds(20,220,170,20));

malfunctionsPerReserveRideValue.setEditable(false);
        malfunctionsPerReserveRideValue.setFont(new Font(strings[30], Font.PLAIN, 12));

malfunctionsPerReserveRideValue.setHorizontalAlignment(SwingConstants.RIGHT);
malfunctionsPerReserveRideValue.setDisabledTextColor(new Color(0,0,0));
malfunctionsPerReserveRideValue.setEnabled(false);
malfunctionsTab.add(malfunctionsPerReserveRideValue,new CellBounds(200,220,60,20));

// The malfunctions tab is the third tab; its title is table entry 1.
tabbedPane.addTab(strings[1],malfunctionsTab);


typesTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        typesTab.setFont(new Font(strings[30], Font.PLAIN, 11));


typesTab.setLayout(new ConstraintLayout());




typeCCountLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


typeCCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
typeCCountLabel.setText(strings[16]);
typesTab.add(typeCCountLabel,new CellBounds(30,20,160,20));

typeCCountValue.setEditable(false);
        typeCCountValue.setFont(new Font(strings[30], Font.PLAIN, 12));

typeCCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
typeCCountValue.setDisabledTextColor(new Color(0,0,0));
typeCCountValue.setEnabled(false);
typesTab.add(typeCCountValue,new CellBounds(200,20,60,20));

typeNCountLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


typeNCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
typeNCountLabel.setText(strings[33]);
typesTab.add(typeNCountLabel,new CellBounds(30,50,160,20));

typeNCountValue.setEditable(false);
        typeNCountValue.setFont(new Font(strings[30], Font.PLAIN, 12));

typeNCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
typeNCountValue.setDisabledTextColor(new Color(0,0,0));
typeNCountValue.setEnabled(false);
typesTab.add(typeNCountValue,new CellBounds(200,50,60,20));

typeVCountLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


typeVCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
typeVCountLabel.setText(strings[20]);
typesTab.add(typeVCountLabel,new CellBounds(30,80,160,20));

typeVCountValue.setEditable(false);
        typeVCountValue.setFont(new Font(strings[30], Font.PLAIN, 12));

typeVCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
typeVCountValue.setDisabledTextColor(new Color(0,0,0));
typeVCountValue.setEnabled(false);
typesTab.add(typeVCountValue,new CellBounds(200,80,60,20));

teamCountLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


teamCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
teamCountLabel.setText(strings[22]);
typesTab.add(teamCountLabel,new CellBounds(30,110,160,20));

teamCountValue.setEditable(false);
        teamCountValue.setFont(new Font(strings[30], Font.PLAIN, 12));

teamCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
teamCountValue.setDisabledTextColor(new Color(0,0,0));
teamCountValue.setEnabled(false);
typesTab.add(teamCountValue,new CellBounds(200,110,60,20));

firstSearchCountLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


firstSearchCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
firstSearchCountLabel.setText(strings[9]);
typesTab.add(firstSearchCountLabel,new CellBounds(30,150,160,20));

firstSearchCountValue.setEditable(false);
        firstSearchCountValue.setFont(new Font(strings[30], Font.PLAIN, 12));

firstSearchCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
firstSearchCountValue.setDisabledTextColor(new Color(0,0,0));
firstSearchCountValue.setEnabled(false);
typesTab.add(firstSearchCountValue,new CellBounds(200,150,60,20));

secondSearchCountLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


secondSearchCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
secondSearchCountLabel.setText(strings[11]);
typesTab.add(secondSearchCountLabel,new CellBounds(30,180,160,20));

secondSearchCountValue.setEditable(false);
        secondSearchCountValue.setFont(new Font(strings[30], Font.PLAIN, 12));

secondSearchCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
secondSearchCountValue.setDisabledTextColor(new Color(0,0,0));
secondSearchCountValue.setEnabled(false);
typesTab.add(secondSearchCountValue,new CellBounds(200,180,60,20));

jumpsLastMonthLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


jumpsLastMonthLabel.setHorizontalAlignment(SwingConstants.RIGHT);
jumpsLastMonthLabel.setText(strings[12]);
typesTab.add(jumpsLastMonthLabel,new CellBounds(30,220,160,20));

jumpsLastMonthValue.setEditable(false);
        jumpsLastMonthValue.setFont(new Font(strings[30], Font.PLAIN, 12));

jumpsLastMonthValue.setHorizontalAlignment(SwingConstants.RIGHT);
jumpsLastMonthValue.setDisabledTextColor(new Color(0,0,0));
jumpsLastMonthValue.setEnabled(false);
typesTab.add(jumpsLastMonthValue,new CellBounds(200,220,60,20));

jumpsLastYearLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


jumpsLastYearLabel.setHorizontalAlignment(SwingConstants.RIGHT);
jumpsLastYearLabel.setText(strings[40]);
typesTab.add(jumpsLastYearLabel,new CellBounds(30,250,160,20));

jumpsLastYearValue.setEditable(false);
        jumpsLastYearValue.setFont(new Font(strings[30], Font.PLAIN, 12));

jumpsLastYearValue.setHorizontalAlignment(SwingConstants.RIGHT);
jumpsLastYearValue.setDisabledTextColor(new Color(0,0,0));
jumpsLastYearValue.setEnabled(false);
typesTab.add(jumpsLastYearValue,new CellBounds(200,250,60,20));

// The types tab holds the most rows, up to y 250, which determines how tall the tabbed pane needs
// to be.
tabbedPane.addTab(strings[41],typesTab);


recordsTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        recordsTab.setFont(new Font(strings[30], Font.PLAIN, 11));


recordsTab.setLayout(new ConstraintLayout());




maxPointsLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


maxPointsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
maxPointsLabel.setText(strings[2]);
recordsTab.add(maxPointsLabel,new CellBounds(70,50,120,20));

maxPointsValue.setEditable(false);
        maxPointsValue.setFont(new Font(strings[30], Font.PLAIN, 12));

maxPointsValue.setHorizontalAlignment(SwingConstants.RIGHT);
maxPointsValue.setDisabledTextColor(new Color(0,0,0));
maxPointsValue.setEnabled(false);
recordsTab.add(maxPointsValue,new CellBounds(200,50,60,20));

maxPointsJumpLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


maxPointsJumpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
maxPointsJumpLabel.setText(strings[10]);
// Both "jump" captions on the records tab use table entry 10; each sits under its own record
// value.
recordsTab.add(maxPointsJumpLabel,new CellBounds(120,80,70,20));

maxPointsJumpValue.setEditable(false);
        maxPointsJumpValue.setFont(new Font(strings[30], Font.PLAIN, 12));

maxPointsJumpValue.setHorizontalAlignment(SwingConstants.RIGHT);
maxPointsJumpValue.setDisabledTextColor(new Color(0,0,0));
maxPointsJumpValue.setEnabled(false);
recordsTab.add(maxPointsJumpValue,new CellBounds(200,80,60,20));

maxSizeLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


maxSizeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
maxSizeLabel.setText(strings[39]);
recordsTab.add(maxSizeLabel,new CellBounds(50,130,140,20));

maxSizeValue.setEditable(false);
        maxSizeValue.setFont(new Font(strings[30], Font.PLAIN, 12));

maxSizeValue.setHorizontalAlignment(SwingConstants.RIGHT);
maxSizeValue.setDisabledTextColor(new Color(0,0,0));
maxSizeValue.setEnabled(false);
recordsTab.add(maxSizeValue,new CellBounds(200,130,60,20));

maxSizeJumpLabel.setFont(new Font(strings[30], Font.PLAIN, 12));


maxSizeJumpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
maxSizeJumpLabel.setText(strings[10]);
recordsTab.add(maxSizeJumpLabel,new CellBounds(120,160,70,20));

maxSizeJumpValue.setEditable(false);
        maxSizeJumpValue.setFont(new Font(strings[30], Font.PLAIN, 12));

maxSizeJumpValue.setHorizontalAlignment(SwingConstants.RIGHT);
maxSizeJumpValue.setDisabledTextColor(new Color(0,0,0));
maxSizeJumpValue.setEnabled(false);
recordsTab.add(maxSizeJumpValue,new CellBounds(200,160,60,20));

// The records tab is added last, so it is the rightmost tab.
tabbedPane.addTab(strings[21],recordsTab);

        // The tabbed pane goes into the root panel's BorderLayout under the constraint string in
        // table entry 8.
        contentRoot.add(tabbedPane,strings[8]);



// The root panel is placed at the content pane's origin with a 300 by 350 cell, which sets the
// basis for the packed size.
getContentPane().add(contentRoot,new CellBounds(0,0,300,350));
        // pack() sizes the dialog from the layouts' preferred sizes; it has to happen before the
        // constructor positions the window.
        pack();
    }
    
    /**
     * Reached through componentResized. Any resize is answered by pack(), which restores the
     * preferred size, so the user cannot make the dialog larger or smaller.
     */
    private void onComponentResized(ComponentEvent evt)
    {
        /* Resize to the preferred size */
        pack();
    }
    
    /**
     * Updates the stats values
     */
    private void refreshValues()
    {
        // Every statistic is read from this single FlightStats instance, so all the fields show
        // one consistent snapshot.
        final FlightStats stats = new FlightStats();
        // Short date style of the default locale; the same format is used for the last jump date.
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        // The cast relies on NumberFormat.getInstance() returning a DecimalFormat; it is used for
        // values that need one decimal place.
        final DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
        // Setting the minimum and maximum to 1 fixes exactly one fraction digit, e.g. 1234.56
        // becomes 1234.6 (grouped as 1,234.6 where the locale groups with commas) and 3 becomes
        // 3.0.
        decimalFormat.setMinimumFractionDigits(1);
        decimalFormat.setMaximumFractionDigits(1);
        // The integer format rounds doubles half-even to whole numbers, e.g. 83.33 gives 83 and
        // 2.5 gives 2.
        final NumberFormat integerFormat = NumberFormat.getIntegerInstance();
        
        // The jump count shown is the largest jump number (maxNumber), not a count of records.
        jumpCountValue.setText(integerFormat.format(stats.maxNumber));
        lastJumpDateValue.setText(dateFormat.format(stats.lastJumpDate));
        // Treats the total as seconds and formats it piece by piece: hours, then the tens and
        // units digits of minutes, then the tens and units digits of seconds, so minutes and
        // seconds always show two digits. Example for 7384: 7384/3600 = 2 hours; 7384/60 = 123 and
        // 123%60 = 3, which gives the digits 0 and 3; 7384%60 = 4, which gives the digits 0 and 4.
        // (t/60)%10 equals the minute units digit because 60 is a multiple of 10.
        totalFreeFallTimeValue.setText(integerFormat.format(stats.totalFreeFallTime / 3600) + "" //$NON-NLS-1$
                + integerFormat.format((stats.totalFreeFallTime / 60 % 60) / 10)
                + integerFormat.format((stats.totalFreeFallTime / 60 % 10)) + "" //$NON-NLS-1$
                + integerFormat.format((stats.totalFreeFallTime % 60) / 10)
                + integerFormat.format((stats.totalFreeFallTime % 10)));
        typeCCountValue.setText(integerFormat.format(stats.typeCCount));
        
        typeNCountValue.setText(integerFormat.format(stats.typeNCount));
        typeVCountValue.setText(integerFormat.format(stats.typeVCount));
        teamCountValue.setText(integerFormat.format(stats.teamCount));
        firstSearchCountValue.setText(integerFormat.format(stats.firstSearchCount));
        secondSearchCountValue.setText(integerFormat.format(stats.secondSearchCount));
        malfunctionCountValue.setText(integerFormat.format(stats.totalMalfunctionCount));
        lastMalfunctionValue.setText(integerFormat.format(stats.lastMalfunctionNumber));
        // The ratio is the largest jump number divided by the malfunction count. The * 1.0 forces
        // floating-point division, and a zero count shows 0 instead of dividing by zero. Example:
        // 250 / 3 = 83.33, shown as 83.
        jumpsPerMalfunctionValue.setText(integerFormat.format(stats.totalMalfunctionCount == 0 ? 0.0 : stats.maxNumber / (stats.totalMalfunctionCount * 1.0)));
        reserveRideCountValue.setText(integerFormat.format(stats.totalMalfunctionRCount));
        lastReserveRideValue.setText(integerFormat.format(stats.lastMalfunctionRNumber));
        // Same computation as jumps per malfunction, using the reserve ride count as the divisor.
        jumpsPerReserveRideValue.setText(integerFormat.format(stats.totalMalfunctionRCount == 0 ? 0.0 : stats.maxNumber / (stats.totalMalfunctionRCount * 1.0)));
        // Malfunctions per reserve ride keep one decimal place: 5 malfunctions and 2 reserve rides
        // give 2.5, shown as 2.5 rather than being rounded to an integer.
        malfunctionsPerReserveRideValue.setText(decimalFormat.format(stats.totalMalfunctionRCount == 0 ? 0.0 : stats.totalMalfunctionCount / (stats.totalMalfunctionRCount * 1.0)));
        
        // Estimated distances are converted with toDecimalUnits, which differs from the
        // convertAltitude call used for the altitude tab, and then shown with one decimal place.
        freeFallDistanceValue.setText(decimalFormat.format(UnitConversion.toDecimalUnits(AppUtils.isMetric(), stats.estimatedFreeFallDistance)));
        canopyDistanceValue.setText(decimalFormat.format(UnitConversion.toDecimalUnits(AppUtils.isMetric(), stats.estimatedCanopyDistance)));
        jumpsLastMonthValue.setText(integerFormat.format(stats.jumpsLastMonth));
        jumpsLastYearValue.setText(integerFormat.format(stats.jumpsLastYear));
        // Altitudes are converted to the selected unit system and then rounded to whole numbers.
        maxExitAltitudeValue.setText(integerFormat.format(UnitConversion.convertAltitude(AppUtils.isMetric(), stats.maxExitAltitude)));
        minOpenAltitudeValue.setText(integerFormat.format(UnitConversion.convertAltitude(AppUtils.isMetric(), stats.minOpenAltitude)));
        maxFreeFallDistanceValue.setText(integerFormat.format(UnitConversion.convertAltitude(AppUtils.isMetric(), stats.maxFreeFallDistance)));
        // The average free-fall distance is the sum divided by itemCount, computed before unit
        // conversion; an itemCount of 0 gives 0. Example: a sum of 25000 over 4 items is 6250.0,
        // which is then converted and rounded.
        averageFreeFallDistanceValue.setText(integerFormat.format(UnitConversion.convertAltitude(AppUtils.isMetric(), stats.itemCount == 0 ? 0.0 : stats.freeFallDistanceSum / (stats.itemCount * 1.0))));
        
        maxFreeFallTimeValue.setText(integerFormat.format(stats.maxFreeFallTime));
        // The average free-fall time uses the same itemCount divisor and zero guard, but no unit
        // conversion.
        averageFreeFallTimeValue.setText(integerFormat.format(stats.itemCount == 0 ? 0.0 : stats.freeFallTimeSum / (stats.itemCount * 1.0)));
        
        maxPointsValue.setText(integerFormat.format(stats.maxPoints));
        maxPointsJumpValue.setText(integerFormat.format(stats.maxPointsNumber));
        maxSizeValue.setText(integerFormat.format(stats.maxSize));
        maxSizeJumpValue.setText(integerFormat.format(stats.maxSizeNumber));
    }
    
    /**
     * Window-close requests are handled here, so the title-bar close button gets the same cleanup
     * as Escape.
     */
    private void onWindowClosing(WindowEvent evt)
    {
        closeDialog();
    }
    
    /**
     * Shared close path for Escape (through close) and the window close button (through
     * windowClosing).
     */
    private void closeDialog()
    {
        // The location is read and saved before dispose(), so the next dialog can be placed in the
        // same spot.
        Settings.setWindowLocation(this, getLocation());
        dispose();
        // Clearing the busy flag comes last, after the dialog has been released.
        MainWindow.getInstance().setBusy(false);
    }
    
    /* Entry points for the dialog's listener classes */
    static void close(final StatisticsDialog dialog)
    {
        // Package-visible forward to the private closeDialog, for code that holds a dialog
        // instance, such as the close action given to it in the constructor.
        dialog.closeDialog();
    }
    
    /**
     * Package-visible forward to the private window-closing handler.
     */
    static void windowClosing(final StatisticsDialog dialog, final WindowEvent evt)
    {
        dialog.onWindowClosing(evt);
    }
    
    /**
     * Package-visible forward to the private resize handler.
     */
    static void componentResized(final StatisticsDialog dialog, final ComponentEvent evt)
    {
        dialog.onComponentResized(evt);
    }
    
    
    /**
     * Indexed table of texts used across the class: captions, tab titles, the font family, the
     * icon resource path, the BorderLayout constraint and the help topic. It is filled exactly
     * once, by the static initializer below.
     */
    private static final String strings[];
    static
    {
        /* Encoded UI strings, decoded with a rotating XOR key */
        final String ss[] = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", ""
        };
        // Each entry is transformed in place, one character at a time.
        for(int i = 0; i < ss.length; i++)
        {
            char ac[] = ss[i].toCharArray();
            for(int j1 = 0; j1 < ac.length; j1++)
            {
                int k = ac[j1];
                // The XOR constant depends on the character's position mod 5: positions 0 to 3
                // each have their own constant, and position 4 falls through to the default case.
                // Because XOR with the same constant undoes itself, applying this loop again would
                // reverse it.
                switch(j1 % 5)
                {
                    default:
                        k ^= 0x1a;
                        break;

                    case 0:
                        k ^= 0x56;
                        break;

                    case 1:
                        k ^= 0xc;
                        break;

                    case 2:
                        k ^= 0x75;
                        break;

                    case 3:
                        k ^= 0x34;
                        break;
                }
                ac[j1] = (char)k;
            }
            // intern() makes equal results share one String instance.
            ss[i] = (new String(ac)).intern();
        }
        // Published only after every entry has been transformed, so code in the class never sees a
        // partly processed table.
        strings = ss;
    }
}
