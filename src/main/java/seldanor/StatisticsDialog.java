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

class StatisticsDialog extends JDialog
{
    private JLabel sessionTimeLabel;
    private JTextField sessionTimeValue;
    private JLabel dateLabelOld;
    private JTextField dateValueOld;
    private JLabel scoreLabel;
    private JTextField scoreValue;
    private JLabel durationLabel;
    private JTextField durationValue;
    private JLabel bestLabel;
    private JTextField bestValue;
    private JLabel lastLabel;
    private JTextField lastValue;
    private JLabel firstLabel;
    private JTextField firstValue;
    private JLabel totalTimeLabel;
    private JTextField totalTimeValue;
    private JLabel pagesLabel;
    private JTextField pagesValue;
    private JLabel startLabel;
    private JTextField startValue;
    private JLabel avgLabel;
    private JTextField avgValue;
    private JLabel peakLabel;
    private JTextField peakValue;
    private JLabel hitsLabel;
    private JTextField hitsValue;
    private JLabel missesLabel;
    private JTextField missesValue;
    private JLabel rateLabel;
    private JTextField rateValue;
    private JLabel idleLabel;
    private JTextField idleValue;
    private JLabel dateLabel;
    private JTextField dateValue;
    private JLabel rowsLabel;
    private JTextField rowsValue;
    private JLabel colsLabel;
    private JTextField colsValue;
    private JLabel ratioLabel;
    private JTextField ratioValue;
    private JLabel hoursLabel;
    private JTextField hoursValue;
    private JLabel speedLabel;
    private JTextField speedValue;
    private JLabel countLabel;
    private JTextField countValue;
    private JLabel maxLabel;
    private JTextField maxValue;
    private JLabel minLabel;
    private JTextField minValue;
    private JLabel totalLabel;
    private JTextField totalValue;
    private JLabel averageLabel;
    private JTextField averageValue;
    private JPanel pageTab;
    private JPanel summaryTab;
    private JPanel progressTab;
    private JPanel pageStatsTab;
    private JPanel detailTab;
    private JPanel contentRoot;
    private JTabbedPane tabbedPane;
    private JLabel extraLabel;
    private JTextField extraValue;
    private JLabel totalCountLabel;
    private JTextField totalCountValue;
    private JLabel tailLabel;
    private JTextField tailValue;
    
    
    /**
     * Constructor
     * @param parent the parent frame
     */
    StatisticsDialog(final Frame parent)
    {
        super(parent);
        buildLayout();
        
        refreshValues();
        
        setLocation(Settings.getWindowLocation(parent, this));
        getRootPane().registerKeyboardAction(new TriggerAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(new HelpAction(StatisticsDialog.strings[42]),
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

    }
    /**
     * Builds the dialog components
     */
    private void buildLayout()
    {
contentRoot=new JPanel();
tabbedPane=new JTabbedPane();
summaryTab=new JPanel();
totalCountLabel=new JLabel();
totalCountValue=new JTextField();
totalTimeLabel=new JLabel();
totalTimeValue=new JTextField();
firstLabel=new JLabel();
firstValue=new JTextField();
durationLabel=new JLabel();
durationValue=new JTextField();
dateLabel=new JLabel();
dateValue=new JTextField();
pageTab=new JPanel();
startLabel=new JLabel();
startValue=new JTextField();
hoursLabel=new JLabel();
hoursValue=new JTextField();
ratioLabel=new JLabel();
ratioValue=new JTextField();
scoreLabel=new JLabel();
scoreValue=new JTextField();
pagesLabel=new JLabel();
pagesValue=new JTextField();
dateLabelOld=new JLabel();
dateValueOld=new JTextField();
pageStatsTab=new JPanel();
countLabel=new JLabel();
countValue=new JTextField();
rowsLabel=new JLabel();
rowsValue=new JTextField();
speedLabel=new JLabel();
speedValue=new JTextField();
averageLabel=new JLabel();
averageValue=new JTextField();
colsLabel=new JLabel();
colsValue=new JTextField();
minLabel=new JLabel();
minValue=new JTextField();
totalLabel=new JLabel();
totalValue=new JTextField();
detailTab=new JPanel();
bestLabel=new JLabel();
bestValue=new JTextField();
maxLabel=new JLabel();
maxValue=new JTextField();
tailLabel=new JLabel();
tailValue=new JTextField();
extraLabel=new JLabel();
extraValue=new JTextField();
hitsLabel=new JLabel();
hitsValue=new JTextField();
missesLabel=new JLabel();
missesValue=new JTextField();
sessionTimeLabel=new JLabel();
sessionTimeValue=new JTextField();
lastLabel=new JLabel();
lastValue=new JTextField();
progressTab=new JPanel();
peakLabel=new JLabel();
peakValue=new JTextField();
avgLabel=new JLabel();
avgValue=new JTextField();
idleLabel=new JLabel();
idleValue=new JTextField();
rateLabel=new JLabel();
rateValue=new JTextField();
        setTitle(strings[27]);
        setIconImage(new ImageIcon(getClass().getResource(strings[34])).getImage());
        setModal(true);
        setName(getTitle());
        addWindowListener(new WindowCloseListener3(this));
        addComponentListener(new ComponentResizeAdapter2(this));


        getContentPane().setLayout(new ConstraintLayout());





        contentRoot.setLayout(new BorderLayout());





        tabbedPane.setFont(new Font(strings[30], 0, 12));
summaryTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        summaryTab.setFont(new Font(strings[30], 0, 11));


summaryTab.setLayout(new ConstraintLayout());




totalCountLabel.setFont(new Font(strings[30], 0, 12));
totalCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
totalCountLabel.setText(strings[29]);
summaryTab.add(totalCountLabel,new CellBounds(20,50,130,20));

totalCountValue.setEditable(false);
        totalCountValue.setFont(new Font(strings[30], 0, 12));

totalCountValue.setHorizontalAlignment(SwingConstants.RIGHT);
totalCountValue.setDisabledTextColor(new Color(0,0,0));
totalCountValue.setEnabled(false);
summaryTab.add(totalCountValue,new CellBounds(160,50,100,20));

totalTimeLabel.setFont(new Font(strings[30], 0, 12));


totalTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
totalTimeLabel.setText(strings[35]);
summaryTab.add(totalTimeLabel,new CellBounds(20,80,130,20));

totalTimeValue.setEditable(false);
        totalTimeValue.setFont(new Font(strings[30], 0, 12));

totalTimeValue.setHorizontalAlignment(SwingConstants.RIGHT);
totalTimeValue.setDisabledTextColor(new Color(0,0,0));
totalTimeValue.setEnabled(false);
summaryTab.add(totalTimeValue,new CellBounds(160,80,100,20));

firstLabel.setFont(new Font(strings[30], 0, 12));

firstLabel.setHorizontalAlignment(SwingConstants.RIGHT);
firstLabel.setText(strings[28]+(AppUtils.isMetric()?strings[19]:strings[5]));
summaryTab.add(firstLabel,new CellBounds(20,110,130,20));

firstValue.setEditable(false);
        firstValue.setFont(new Font(strings[30], 0, 12));

firstValue.setHorizontalAlignment(SwingConstants.RIGHT);
firstValue.setDisabledTextColor(new Color(0,0,0));
firstValue.setEnabled(false);
summaryTab.add(firstValue,new CellBounds(160,110,100,20));

durationLabel.setFont(new Font(strings[30], 0, 12));


durationLabel.setHorizontalAlignment(SwingConstants.RIGHT);
durationLabel.setText(strings[38]+(AppUtils.isMetric()?strings[19]:strings[5]));
summaryTab.add(durationLabel,new CellBounds(20,140,130,20));

durationValue.setEditable(false);
        durationValue.setFont(new Font(strings[30], 0, 12));

durationValue.setHorizontalAlignment(SwingConstants.RIGHT);
durationValue.setDisabledTextColor(new Color(0,0,0));
durationValue.setEnabled(false);
summaryTab.add(durationValue,new CellBounds(160,140,100,20));

dateLabel.setFont(new Font(strings[30], 0, 12));


dateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
dateLabel.setText(strings[36]);
summaryTab.add(dateLabel,new CellBounds(20,170,130,20));

dateValue.setEditable(false);
        dateValue.setFont(new Font(strings[30], 0, 12));

dateValue.setHorizontalAlignment(SwingConstants.RIGHT);
dateValue.setDisabledTextColor(new Color(0,0,0));
dateValue.setEnabled(false);
summaryTab.add(dateValue,new CellBounds(160,170,100,20));

tabbedPane.addTab(strings[37],summaryTab);


pageTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        pageTab.setFont(new Font(strings[30], 0, 11));


pageTab.setLayout(new ConstraintLayout());




startLabel.setFont(new Font(strings[30], 0, 12));


startLabel.setHorizontalAlignment(SwingConstants.RIGHT);
startLabel.setText(strings[24]+(AppUtils.isMetric()?strings[25]:strings[31]));
pageTab.add(startLabel,new CellBounds(10,30,180,20));

startValue.setEditable(false);
        startValue.setFont(new Font(strings[30], 0, 12));

startValue.setHorizontalAlignment(SwingConstants.RIGHT);
startValue.setDisabledTextColor(new Color(0,0,0));
startValue.setEnabled(false);
pageTab.add(startValue,new CellBounds(200,30,60,20));

hoursLabel.setFont(new Font(strings[30], 0, 12));


hoursLabel.setHorizontalAlignment(SwingConstants.RIGHT);
hoursLabel.setText(strings[7]+(AppUtils.isMetric()?strings[25]:strings[31]));
pageTab.add(hoursLabel,new CellBounds(10,60,180,20));

hoursValue.setEditable(false);
        hoursValue.setFont(new Font(strings[30], 0, 12));

hoursValue.setHorizontalAlignment(SwingConstants.RIGHT);
hoursValue.setDisabledTextColor(new Color(0,0,0));
hoursValue.setEnabled(false);
pageTab.add(hoursValue,new CellBounds(200,60,60,20));

ratioLabel.setFont(new Font(strings[30], 0, 12));


ratioLabel.setHorizontalAlignment(SwingConstants.RIGHT);
ratioLabel.setText(strings[13]+(AppUtils.isMetric()?strings[25]:strings[31]));
pageTab.add(ratioLabel,new CellBounds(10,100,180,20));

ratioValue.setEditable(false);
        ratioValue.setFont(new Font(strings[30], 0, 12));

ratioValue.setHorizontalAlignment(SwingConstants.RIGHT);
ratioValue.setDisabledTextColor(new Color(0,0,0));
ratioValue.setEnabled(false);
pageTab.add(ratioValue,new CellBounds(200,100,60,20));

scoreLabel.setFont(new Font(strings[30], 0, 12));


scoreLabel.setHorizontalAlignment(SwingConstants.RIGHT);
scoreLabel.setText(strings[18]+(AppUtils.isMetric()?strings[25]:strings[31]));
pageTab.add(scoreLabel,new CellBounds(10,130,180,20));

scoreValue.setEditable(false);
        scoreValue.setFont(new Font(strings[30], 0, 12));

scoreValue.setHorizontalAlignment(SwingConstants.RIGHT);
scoreValue.setDisabledTextColor(new Color(0,0,0));
scoreValue.setEnabled(false);
pageTab.add(scoreValue,new CellBounds(200,130,60,20));

pagesLabel.setFont(new Font(strings[30], 0, 12));


pagesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
pagesLabel.setText(strings[15]);
pageTab.add(pagesLabel,new CellBounds(20,170,170,20));

pagesValue.setEditable(false);
        pagesValue.setFont(new Font(strings[30], 0, 12));

pagesValue.setHorizontalAlignment(SwingConstants.RIGHT);
pagesValue.setDisabledTextColor(new Color(0,0,0));
pagesValue.setEnabled(false);
pageTab.add(pagesValue,new CellBounds(200,170,60,20));

dateLabelOld.setFont(new Font(strings[30], 0, 12));


dateLabelOld.setHorizontalAlignment(SwingConstants.RIGHT);
dateLabelOld.setText(strings[6]);
pageTab.add(dateLabelOld,new CellBounds(20,200,170,20));

dateValueOld.setEditable(false);
        dateValueOld.setFont(new Font(strings[30], 0, 12));

dateValueOld.setHorizontalAlignment(SwingConstants.RIGHT);
dateValueOld.setDisabledTextColor(new Color(0,0,0));
dateValueOld.setEnabled(false);
pageTab.add(dateValueOld,new CellBounds(200,200,60,20));

tabbedPane.addTab(strings[32],pageTab);


pageStatsTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        pageStatsTab.setFont(new Font(strings[30], 0, 11));


pageStatsTab.setLayout(new ConstraintLayout());




countLabel.setFont(new Font(strings[30], 0, 12));


countLabel.setHorizontalAlignment(SwingConstants.RIGHT);
countLabel.setText(strings[0]);
pageStatsTab.add(countLabel,new CellBounds(20,20,170,20));

countValue.setEditable(false);
        countValue.setFont(new Font(strings[30], 0, 12));

countValue.setHorizontalAlignment(SwingConstants.RIGHT);
countValue.setDisabledTextColor(new Color(0,0,0));
countValue.setEnabled(false);
pageStatsTab.add(countValue,new CellBounds(200,20,60,20));

rowsLabel.setFont(new Font(strings[30], 0, 12));


rowsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
rowsLabel.setText(strings[14]);
pageStatsTab.add(rowsLabel,new CellBounds(20,50,170,20));

rowsValue.setEditable(false);
        rowsValue.setFont(new Font(strings[30], 0, 12));

rowsValue.setHorizontalAlignment(SwingConstants.RIGHT);
rowsValue.setDisabledTextColor(new Color(0,0,0));
rowsValue.setEnabled(false);
pageStatsTab.add(rowsValue,new CellBounds(200,50,60,20));

speedLabel.setFont(new Font(strings[30], 0, 12));


speedLabel.setHorizontalAlignment(SwingConstants.RIGHT);
speedLabel.setText(strings[23]);
pageStatsTab.add(speedLabel,new CellBounds(20,80,170,20));

speedValue.setEditable(false);
        speedValue.setFont(new Font(strings[30], 0, 12));

speedValue.setHorizontalAlignment(SwingConstants.RIGHT);
speedValue.setDisabledTextColor(new Color(0,0,0));
speedValue.setEnabled(false);
pageStatsTab.add(speedValue,new CellBounds(200,80,60,20));

averageLabel.setFont(new Font(strings[30], 0, 12));


averageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
averageLabel.setText(strings[17]);
pageStatsTab.add(averageLabel,new CellBounds(20,120,170,20));

averageValue.setEditable(false);
        averageValue.setFont(new Font(strings[30], 0, 12));

averageValue.setHorizontalAlignment(SwingConstants.RIGHT);
averageValue.setDisabledTextColor(new Color(0,0,0));
averageValue.setEnabled(false);
pageStatsTab.add(averageValue,new CellBounds(200,120,60,20));

colsLabel.setFont(new Font(strings[30], 0, 12));


colsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
colsLabel.setText(strings[3]);
pageStatsTab.add(colsLabel,new CellBounds(0,150,190,20));

colsValue.setEditable(false);
        colsValue.setFont(new Font(strings[30], 0, 12));

colsValue.setHorizontalAlignment(SwingConstants.RIGHT);
colsValue.setDisabledTextColor(new Color(0,0,0));
colsValue.setEnabled(false);
pageStatsTab.add(colsValue,new CellBounds(200,150,60,20));

minLabel.setFont(new Font(strings[30], 0, 12));


minLabel.setHorizontalAlignment(SwingConstants.RIGHT);
minLabel.setText(strings[4]);
pageStatsTab.add(minLabel,new CellBounds(20,190,170,20));

minValue.setEditable(false);
        minValue.setFont(new Font(strings[30], 0, 12));

minValue.setHorizontalAlignment(SwingConstants.RIGHT);
minValue.setDisabledTextColor(new Color(0,0,0));
minValue.setEnabled(false);
pageStatsTab.add(minValue,new CellBounds(200,190,60,20));

totalLabel.setFont(new Font(strings[30], 0, 12));


totalLabel.setHorizontalAlignment(SwingConstants.RIGHT);
totalLabel.setText(strings[26]);
pageStatsTab.add(totalLabel,new CellBounds(20,220,170,20));

totalValue.setEditable(false);
        totalValue.setFont(new Font(strings[30], 0, 12));

totalValue.setHorizontalAlignment(SwingConstants.RIGHT);
totalValue.setDisabledTextColor(new Color(0,0,0));
totalValue.setEnabled(false);
pageStatsTab.add(totalValue,new CellBounds(200,220,60,20));

tabbedPane.addTab(strings[1],pageStatsTab);


detailTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        detailTab.setFont(new Font(strings[30], 0, 11));


detailTab.setLayout(new ConstraintLayout());




bestLabel.setFont(new Font(strings[30], 0, 12));


bestLabel.setHorizontalAlignment(SwingConstants.RIGHT);
bestLabel.setText(strings[16]);
detailTab.add(bestLabel,new CellBounds(30,20,160,20));

bestValue.setEditable(false);
        bestValue.setFont(new Font(strings[30], 0, 12));

bestValue.setHorizontalAlignment(SwingConstants.RIGHT);
bestValue.setDisabledTextColor(new Color(0,0,0));
bestValue.setEnabled(false);
detailTab.add(bestValue,new CellBounds(200,20,60,20));

maxLabel.setFont(new Font(strings[30], 0, 12));


maxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
maxLabel.setText(strings[33]);
detailTab.add(maxLabel,new CellBounds(30,50,160,20));

maxValue.setEditable(false);
        maxValue.setFont(new Font(strings[30], 0, 12));

maxValue.setHorizontalAlignment(SwingConstants.RIGHT);
maxValue.setDisabledTextColor(new Color(0,0,0));
maxValue.setEnabled(false);
detailTab.add(maxValue,new CellBounds(200,50,60,20));

tailLabel.setFont(new Font(strings[30], 0, 12));


tailLabel.setHorizontalAlignment(SwingConstants.RIGHT);
tailLabel.setText(strings[20]);
detailTab.add(tailLabel,new CellBounds(30,80,160,20));

tailValue.setEditable(false);
        tailValue.setFont(new Font(strings[30], 0, 12));

tailValue.setHorizontalAlignment(SwingConstants.RIGHT);
tailValue.setDisabledTextColor(new Color(0,0,0));
tailValue.setEnabled(false);
detailTab.add(tailValue,new CellBounds(200,80,60,20));

extraLabel.setFont(new Font(strings[30], 0, 12));


extraLabel.setHorizontalAlignment(SwingConstants.RIGHT);
extraLabel.setText(strings[22]);
detailTab.add(extraLabel,new CellBounds(30,110,160,20));

extraValue.setEditable(false);
        extraValue.setFont(new Font(strings[30], 0, 12));

extraValue.setHorizontalAlignment(SwingConstants.RIGHT);
extraValue.setDisabledTextColor(new Color(0,0,0));
extraValue.setEnabled(false);
detailTab.add(extraValue,new CellBounds(200,110,60,20));

hitsLabel.setFont(new Font(strings[30], 0, 12));


hitsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
hitsLabel.setText(strings[9]);
detailTab.add(hitsLabel,new CellBounds(30,150,160,20));

hitsValue.setEditable(false);
        hitsValue.setFont(new Font(strings[30], 0, 12));

hitsValue.setHorizontalAlignment(SwingConstants.RIGHT);
hitsValue.setDisabledTextColor(new Color(0,0,0));
hitsValue.setEnabled(false);
detailTab.add(hitsValue,new CellBounds(200,150,60,20));

missesLabel.setFont(new Font(strings[30], 0, 12));


missesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
missesLabel.setText(strings[11]);
detailTab.add(missesLabel,new CellBounds(30,180,160,20));

missesValue.setEditable(false);
        missesValue.setFont(new Font(strings[30], 0, 12));

missesValue.setHorizontalAlignment(SwingConstants.RIGHT);
missesValue.setDisabledTextColor(new Color(0,0,0));
missesValue.setEnabled(false);
detailTab.add(missesValue,new CellBounds(200,180,60,20));

sessionTimeLabel.setFont(new Font(strings[30], 0, 12));


sessionTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
sessionTimeLabel.setText(strings[12]);
detailTab.add(sessionTimeLabel,new CellBounds(30,220,160,20));

sessionTimeValue.setEditable(false);
        sessionTimeValue.setFont(new Font(strings[30], 0, 12));

sessionTimeValue.setHorizontalAlignment(SwingConstants.RIGHT);
sessionTimeValue.setDisabledTextColor(new Color(0,0,0));
sessionTimeValue.setEnabled(false);
detailTab.add(sessionTimeValue,new CellBounds(200,220,60,20));

lastLabel.setFont(new Font(strings[30], 0, 12));


lastLabel.setHorizontalAlignment(SwingConstants.RIGHT);
lastLabel.setText(strings[40]);
detailTab.add(lastLabel,new CellBounds(30,250,160,20));

lastValue.setEditable(false);
        lastValue.setFont(new Font(strings[30], 0, 12));

lastValue.setHorizontalAlignment(SwingConstants.RIGHT);
lastValue.setDisabledTextColor(new Color(0,0,0));
lastValue.setEnabled(false);
detailTab.add(lastValue,new CellBounds(200,250,60,20));

tabbedPane.addTab(strings[41],detailTab);


progressTab.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),BorderFactory.createTitledBorder("")));
        progressTab.setFont(new Font(strings[30], 0, 11));


progressTab.setLayout(new ConstraintLayout());




peakLabel.setFont(new Font(strings[30], 0, 12));


peakLabel.setHorizontalAlignment(SwingConstants.RIGHT);
peakLabel.setText(strings[2]);
progressTab.add(peakLabel,new CellBounds(70,50,120,20));

peakValue.setEditable(false);
        peakValue.setFont(new Font(strings[30], 0, 12));

peakValue.setHorizontalAlignment(SwingConstants.RIGHT);
peakValue.setDisabledTextColor(new Color(0,0,0));
peakValue.setEnabled(false);
progressTab.add(peakValue,new CellBounds(200,50,60,20));

avgLabel.setFont(new Font(strings[30], 0, 12));


avgLabel.setHorizontalAlignment(SwingConstants.RIGHT);
avgLabel.setText(strings[10]);
progressTab.add(avgLabel,new CellBounds(120,80,70,20));

avgValue.setEditable(false);
        avgValue.setFont(new Font(strings[30], 0, 12));

avgValue.setHorizontalAlignment(SwingConstants.RIGHT);
avgValue.setDisabledTextColor(new Color(0,0,0));
avgValue.setEnabled(false);
progressTab.add(avgValue,new CellBounds(200,80,60,20));

idleLabel.setFont(new Font(strings[30], 0, 12));


idleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
idleLabel.setText(strings[39]);
progressTab.add(idleLabel,new CellBounds(50,130,140,20));

idleValue.setEditable(false);
        idleValue.setFont(new Font(strings[30], 0, 12));

idleValue.setHorizontalAlignment(SwingConstants.RIGHT);
idleValue.setDisabledTextColor(new Color(0,0,0));
idleValue.setEnabled(false);
progressTab.add(idleValue,new CellBounds(200,130,60,20));

rateLabel.setFont(new Font(strings[30], 0, 12));


rateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
rateLabel.setText(strings[10]);
progressTab.add(rateLabel,new CellBounds(120,160,70,20));

rateValue.setEditable(false);
        rateValue.setFont(new Font(strings[30], 0, 12));

rateValue.setHorizontalAlignment(SwingConstants.RIGHT);
rateValue.setDisabledTextColor(new Color(0,0,0));
rateValue.setEnabled(false);
progressTab.add(rateValue,new CellBounds(200,160,60,20));

tabbedPane.addTab(strings[21],progressTab);

        contentRoot.add(tabbedPane,strings[8]);



getContentPane().add(contentRoot,new CellBounds(0,0,300,350));
        pack();
    }
    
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
        final FlightStats stats = new FlightStats();
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        final DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
        decimalFormat.setMinimumFractionDigits(1);
        decimalFormat.setMaximumFractionDigits(1);
        final NumberFormat integerFormat = NumberFormat.getIntegerInstance();
        
        totalCountValue.setText(integerFormat.format(stats.maxNumber));
        dateValue.setText(dateFormat.format(stats.lastJumpDate));
        totalTimeValue.setText(integerFormat.format(stats.totalFreeFallTime / 3600) + "" //$NON-NLS-1$
                + integerFormat.format((stats.totalFreeFallTime / 60 % 60) / 10)
                + integerFormat.format((stats.totalFreeFallTime / 60 % 10)) + "" //$NON-NLS-1$
                + integerFormat.format((stats.totalFreeFallTime % 60) / 10)
                + integerFormat.format((stats.totalFreeFallTime % 10)));
        bestValue.setText(integerFormat.format(stats.typeCCount));
        
        maxValue.setText(integerFormat.format(stats.typeNCount));
        tailValue.setText(integerFormat.format(stats.typeVCount));
        extraValue.setText(integerFormat.format(stats.teamCount));
        hitsValue.setText(integerFormat.format(stats.firstSearchCount));
        missesValue.setText(integerFormat.format(stats.secondSearchCount));
        countValue.setText(integerFormat.format(stats.totalMalfunctionCount));
        rowsValue.setText(integerFormat.format(stats.lastMalfunctionNumber));
        speedValue.setText(integerFormat.format(stats.totalMalfunctionCount == 0 ? 0.0 : stats.maxNumber / (stats.totalMalfunctionCount * 1.0)));
        averageValue.setText(integerFormat.format(stats.totalMalfunctionRCount));
        colsValue.setText(integerFormat.format(stats.lastMalfunctionRNumber));
        minValue.setText(integerFormat.format(stats.totalMalfunctionRCount == 0 ? 0.0 : stats.maxNumber / (stats.totalMalfunctionRCount * 1.0)));
        totalValue.setText(decimalFormat.format(stats.totalMalfunctionRCount == 0 ? 0.0 : stats.totalMalfunctionCount / (stats.totalMalfunctionRCount * 1.0)));
        
        firstValue.setText(decimalFormat.format(UnitConversion.toDecimalUnits(AppUtils.isMetric(), stats.estimatedFreeFallDistance)));
        durationValue.setText(decimalFormat.format(UnitConversion.toDecimalUnits(AppUtils.isMetric(), stats.estimatedCanopyDistance)));
        sessionTimeValue.setText(integerFormat.format(stats.jumpsLastMonth));
        lastValue.setText(integerFormat.format(stats.jumpsLastYear));
        startValue.setText(integerFormat.format(UnitConversion.convertAltitude(AppUtils.isMetric(), stats.maxExitAltitude)));
        hoursValue.setText(integerFormat.format(UnitConversion.convertAltitude(AppUtils.isMetric(), stats.minOpenAltitude)));
        ratioValue.setText(integerFormat.format(UnitConversion.convertAltitude(AppUtils.isMetric(), stats.maxFreeFallDistance)));
        scoreValue.setText(integerFormat.format(UnitConversion.convertAltitude(AppUtils.isMetric(), stats.itemCount == 0 ? 0.0 : stats.freeFallDistanceSum / (stats.itemCount * 1.0))));
        
        pagesValue.setText(integerFormat.format(stats.maxFreeFallTime));
        dateValueOld.setText(integerFormat.format(stats.itemCount == 0 ? 0.0 : stats.freeFallTimeSum / (stats.itemCount * 1.0)));
        
        peakValue.setText(integerFormat.format(stats.maxPoints));
        avgValue.setText(integerFormat.format(stats.maxPointsNumber));
        idleValue.setText(integerFormat.format(stats.maxSize));
        rateValue.setText(integerFormat.format(stats.maxSizeNumber));
    }
    
    private void onWindowClosing(WindowEvent evt)
    {
        closeDialog();
    }
    
    private void closeDialog()
    {
        Settings.setWindowLocation(this, getLocation());
        dispose();
        MainWindow.getInstance().setBusy(false);
    }
    
    /* Entry points for the dialog's listener classes */
    static void close(final StatisticsDialog dialog)
    {
        dialog.closeDialog();
    }
    
    static void windowClosing(final StatisticsDialog dialog, final WindowEvent evt)
    {
        dialog.onWindowClosing(evt);
    }
    
    static void componentResized(final StatisticsDialog dialog, final ComponentEvent evt)
    {
        dialog.onComponentResized(evt);
    }
    
    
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
        for(int i = 0; i < ss.length; i++)
        {
            char ac[] = ss[i].toCharArray();
            for(int j1 = 0; j1 < ac.length; j1++)
            {
                int k = ac[j1];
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
            ss[i] = (new String(ac)).intern();
        }
        strings = ss;
    }
}
