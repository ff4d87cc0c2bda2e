/*
 * Builds a modal dialog with a vertical side toolbar of options and a centre holder that shows
 * either a bar or a pie ChartPanel. The options are a bar/pie radio pair, rotate and label
 * checkboxes, and two category combos. Their starting values come from Settings, and the
 * constructor picks the first chart panel from Settings.getMode(). Listener objects call back into
 * the on... handlers, which write choices into the one shared ChartDataStore and usually call
 * refresh on it. Chart panels and the pie rotation timer are created lazily and reused, and
 * saveAndClose writes the choices back to Settings before disposing the dialog.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PiePlot;

class DialogController extends JDialog {
   private JToolBar sideToolBar;
   private JPanel sidePanel;
   private JRadioButton barRadio;
   private JRadioButton pieRadio;
   private JCheckBox labelCheck;
   private JCheckBox rotateCheck;
   private JComboBox categoryCombo;
   private JComboBox secondaryCombo;
   private JPanel chartHolder;
   private JPanel sideWrapper;
   private JLabel categoryLabel;
   private JLabel secondaryLabel;
   private JPanel optionsPanel;
   private JLabel titleLabel;
   private JPanel separatorPanel;
   private ButtonGroup radioGroup;
   /**
    * One store serves both charts; the handlers below change a setting on it and then call
    * refresh.
    */
   private ChartDataStore dataStore = new ChartDataStore();
   /**
    * Null until getBarPanel is first called, then reused for every later switch to the bar view.
    */
   private ChartPanel barPanel;
   private ChartPanel piePanel;
   /**
    * Stays null until getPiePanel runs, which is why saveAndClose checks it before stopping.
    */
   private PieRotationTimer pieRotator;
   /**
    * Filled once by the static block and then read by index for titles, layout constraints, combo
    * entries and the values compared against Settings.getMode().
    */
   private static final String[] strings;

   static {
      String[] encoded = {
         "", "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "", ""
      };
      strings = new String[encoded.length];
      // Each entry is decoded once at class load, so every later lookup is a plain array read.
      for (int index = 0; index < encoded.length; index++) {
         strings[index] = decode(encoded[index]);
      }
   }

   // Reverses the XOR encoding of the string table
   private static String decode(String value) {
      char[] chars = value.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int key;
         // The key repeats with period five over the character position: positions 0, 5 and 10 use
         // the first case, while position 7 falls into case 2 because 7 % 5 = 2.
         switch (pos % 5) {
            case 0:
               key = 120;
               break;
            case 1:
               key = 126;
               break;
            case 2:
               key = 50;
               break;
            case 3:
               key = 112;
               break;
            default:
               key = 77;
               break;
         }
         // XOR with the same key is its own inverse, so this one routine both encodes and decodes.
         chars[pos] = (char) (chars[pos] ^ key);
      }
      // Interning returns the canonical instance, so equal decoded texts share one String object.
      return new String(chars).intern();
   }

   /**
    * initComponents must run first because it creates chartHolder, the radios and the combos that
    * the rest of the constructor uses.
    */
   DialogController(Frame owner) {
      super(owner);
      this.initComponents();
      this.add(new SideTabPanel(this), strings[7]);
      this.add(new SideTabPanel(this), strings[9]);
      this.dataStore.refresh();
      this.pack();
      // Runs after pack, so the dialog passed to Settings already has its packed size.
      this.setLocation(Settings.getWindowLocation(owner, this));
      // Two mode values choose the bar panel and a third chooses the pie panel; any other mode
      // leaves chartHolder empty until the user picks a radio.
      if (Settings.getMode().equalsIgnoreCase(strings[6]) || Settings.getMode().equalsIgnoreCase(strings[5])) {
         this.chartHolder.add(this.getBarPanel(), strings[3]);
      } else if (Settings.getMode().equalsIgnoreCase(strings[8])) {
         this.chartHolder.add(this.getPiePanel(), strings[3]);
      }

      // WHEN_IN_FOCUSED_WINDOW makes Escape and F1 work whichever child component holds the focus.
      this.getRootPane().registerKeyboardAction(new LogbookChartsCloseAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
      this.getRootPane().registerKeyboardAction(new HelpAction(strings[4]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
   }

   /**
    * Lazily builds the bar ChartPanel around the store's bar chart, with mouse zoom and wheel zoom
    * both turned off.
    */
   ChartPanel getBarPanel() {
      if (this.barPanel == null) {
         this.barPanel = new ChartPanel(this.dataStore.getBarChart(), false, true, true, false, true);
         this.barPanel.setMouseZoomable(false);
         this.barPanel.setMouseWheelEnabled(false);
         this.barPanel.setOpaque(false);
         // The shared ToolTipManager delays in force at creation time are captured and handed to
         // the hover listener.
         int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
         int reshowDelay = ToolTipManager.sharedInstance().getReshowDelay();
         int dismissDelay = ToolTipManager.sharedInstance().getDismissDelay();
         this.barPanel.addMouseListener(new TooltipHoverListener(this, initialDelay, reshowDelay, dismissDelay));
      }

      return this.barPanel;
   }

   /**
    * Builds the pie panel the same way as the bar panel, but it leaves the mouse wheel at its
    * default and also creates the rotation timer.
    */
   ChartPanel getPiePanel() {
      if (this.piePanel == null) {
         this.piePanel = new ChartPanel(this.dataStore.getPieChart(), false, true, true, false, true);
         this.piePanel.setMouseZoomable(false);
         this.piePanel.setOpaque(false);
         int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
         int reshowDelay = ToolTipManager.sharedInstance().getReshowDelay();
         int dismissDelay = ToolTipManager.sharedInstance().getDismissDelay();
         this.piePanel.addMouseListener(new TooltipHoverAdapter(this, initialDelay, reshowDelay, dismissDelay));
         // The cast requires the store's pie chart to use a PiePlot. Because the timer is made
         // here, rotation can only run after the pie panel has been requested once.
         this.pieRotator = new PieRotationTimer((PiePlot)this.dataStore.getPieChart().getPlot());
      }

      return this.piePanel;
   }

   /**
    * Creates every widget, then sets each one up and places it in optionsPanel through
    * ConstraintLayout with one CellBounds per widget.
    */
   private void initComponents() {
      this.sidePanel = new JPanel();
      this.radioGroup = new ButtonGroup();
      this.sideToolBar = new JToolBar();
      this.sideWrapper = new JPanel();
      this.optionsPanel = new JPanel();
      this.titleLabel = new JLabel();
      this.barRadio = new JRadioButton();
      this.pieRadio = new JRadioButton();
      this.rotateCheck = new JCheckBox();
      this.separatorPanel = new JPanel();
      this.categoryLabel = new JLabel();
      this.categoryCombo = new JComboBox();
      this.secondaryLabel = new JLabel();
      this.secondaryCombo = new JComboBox();
      this.labelCheck = new JCheckBox();
      this.chartHolder = new JPanel();
      this.sidePanel.setLayout(new BorderLayout());
      this.setTitle(strings[13]);
      this.setIconImage((new ImageIcon(this.getClass().getResource(strings[18]))).getImage());
      // Modal, so the owner frame gets no input until the dialog is disposed.
      this.setModal(true);
      this.setName(this.getTitle());
      this.addWindowListener(new DialogWindowListener(this));
      this.sideToolBar.setOrientation(JToolBar.VERTICAL);
      this.sideToolBar.setMinimumSize(new Dimension(125, 250));
      this.sideToolBar.setPreferredSize(new Dimension(125, 250));
      this.sidePanel.add(new SideTabPanel(this), strings[7]);
      this.sidePanel.add(new SideTabPanel(this), strings[9]);
      this.sideWrapper.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3), BorderFactory.createTitledBorder("")));
      this.sideWrapper.setOpaque(false);
      this.sideWrapper.setLayout(new BorderLayout(5, 5));
      this.optionsPanel.setOpaque(false);
      this.optionsPanel.setLayout(new ConstraintLayout());
      this.titleLabel.setFont(new Font(strings[17], Font.PLAIN, 12));
      this.titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
      this.titleLabel.setText(strings[16]);
      this.optionsPanel.add(this.titleLabel, new CellBounds(5, 5, -1, -1));
      this.radioGroup.add(this.barRadio);
      this.barRadio.setFont(new Font(strings[17], Font.PLAIN, 12));
      // The bar and pie radios test the same two mode values with opposite results, so exactly one
      // of them starts selected; the ButtonGroup keeps it that way later.
      this.barRadio.setSelected(Settings.getMode().equalsIgnoreCase(strings[6]) || Settings.getMode().equalsIgnoreCase(strings[5]));
      this.barRadio.setText(strings[19]);
      this.barRadio.setOpaque(false);
      this.barRadio.addItemListener(new LogbookChartsBarRadioListener(this));
      this.optionsPanel.add(this.barRadio, new CellBounds(5, 20, 70, -1));
      this.radioGroup.add(this.pieRadio);
      this.pieRadio.setFont(new Font(strings[17], Font.PLAIN, 12));
      this.pieRadio.setSelected(!Settings.getMode().equalsIgnoreCase(strings[6]) && !Settings.getMode().equalsIgnoreCase(strings[5]));
      this.pieRadio.setText(strings[1]);
      this.pieRadio.setOpaque(false);
      this.pieRadio.addItemListener(new LogbookChartsPieRadioListener(this));
      this.optionsPanel.add(this.pieRadio, new CellBounds(5, 40, 70, -1));
      this.rotateCheck.setFont(new Font(strings[17], Font.PLAIN, 11));
      this.rotateCheck.setText(strings[10]);
      this.rotateCheck.setBorder(null);
      this.rotateCheck.setBorderPainted(true);
      // The rotate checkbox starts enabled only for the pie mode value, matching what
      // onChartTypeToggled does when pie is chosen.
      this.rotateCheck.setEnabled(Settings.getMode().equalsIgnoreCase(strings[8]));
      this.rotateCheck.setOpaque(false);
      this.rotateCheck.addItemListener(new LogbookChartsRotateListener(this));
      this.optionsPanel.add(this.rotateCheck, new CellBounds(12, 60, 70, 20));
      this.separatorPanel.setBorder(BorderFactory.createEtchedBorder());
      this.optionsPanel.add(this.separatorPanel, new CellBounds(0, 90, 95, 2));
      this.categoryLabel.setFont(new Font(strings[17], Font.PLAIN, 12));
      this.categoryLabel.setHorizontalAlignment(SwingConstants.LEFT);
      this.categoryLabel.setText(strings[12]);
      this.optionsPanel.add(this.categoryLabel, new CellBounds(0, 100, -1, -1));
      this.categoryCombo.setFont(new Font(strings[17], Font.PLAIN, 12));
      this.categoryCombo.setModel(new DefaultComboBoxModel(Settings.getCategories()));
      this.categoryCombo.setSelectedItem(Settings.getCategory());
      // This entry is removed after the saved selection is applied. The action listener is added
      // only afterwards, so neither the selection nor the removal reaches onCategoryChanged.
      this.categoryCombo.removeItem(strings[0]);
      this.categoryCombo.addActionListener(new LogbookChartsCategoryListener(this));
      this.optionsPanel.add(this.categoryCombo, new CellBounds(0, 120, -1, -1));
      this.secondaryLabel.setFont(new Font(strings[17], Font.PLAIN, 12));
      this.secondaryLabel.setText(strings[15]);
      this.optionsPanel.add(this.secondaryLabel, new CellBounds(0, 150, -1, -1));
      this.secondaryCombo.setFont(new Font(strings[17], Font.PLAIN, 12));
      this.secondaryCombo.setModel(new DefaultComboBoxModel(Settings.getSecondaryCategories()));
      this.secondaryCombo.setSelectedItem(Settings.getSecondaryCategory());
      // The secondary combo starts disabled only for the pie mode value.
      this.secondaryCombo.setEnabled(!Settings.getMode().equalsIgnoreCase(strings[8]));
      // The current primary category is dropped from the secondary list, so the two combos never
      // start on the same entry.
      this.secondaryCombo.removeItem(this.categoryCombo.getSelectedItem());
      this.secondaryCombo.addActionListener(new DelegatingActionListener(this));
      this.optionsPanel.add(this.secondaryCombo, new CellBounds(0, 170, -1, -1));
      this.labelCheck.setFont(new Font(strings[17], Font.PLAIN, 12));
      this.labelCheck.setSelected(Settings.isLabelShown());
      this.labelCheck.setText(strings[11]);
      // Labels can be toggled only in one of the two bar modes.
      this.labelCheck.setEnabled(Settings.getMode().equalsIgnoreCase(strings[6]));
      this.labelCheck.setOpaque(false);
      this.labelCheck.addActionListener(new LogbookChartsLabelListener(this));
      this.optionsPanel.add(this.labelCheck, new CellBounds(0, 200, 90, -1));
      this.sideWrapper.add(this.optionsPanel, strings[3]);
      this.sideToolBar.add(this.sideWrapper);
      this.getContentPane().add(this.sideToolBar, strings[14]);
      this.chartHolder.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3), BorderFactory.createTitledBorder("")));
      this.chartHolder.setMinimumSize(new Dimension(400, 300));
      this.chartHolder.setOpaque(false);
      this.chartHolder.setPreferredSize(new Dimension(400, 300));
      this.chartHolder.setLayout(new BorderLayout());
      this.getContentPane().add(this.chartHolder, strings[3]);
   }

   /**
    * Copies the checkbox state into the store and rebuilds the chart.
    */
   void onLabelToggled(ActionEvent evt) {
      this.dataStore.setLabelsVisible(this.labelCheck.isSelected());
      this.dataStore.refresh();
   }

   void onSecondaryChanged(ActionEvent evt) {
      this.dataStore.setSecondaryCategory((String)this.secondaryCombo.getSelectedItem());
      this.dataStore.refresh();
   }

   /**
    * Sets the new primary category and rebuilds the secondary list from Settings minus that
    * primary, so a primary removed earlier comes back. This method does not call refresh itself.
    */
   void onCategoryChanged(ActionEvent evt) {
      this.dataStore.setCategory((String)this.categoryCombo.getSelectedItem());
      String selected = (String)this.secondaryCombo.getSelectedItem();
      DefaultComboBoxModel model = new DefaultComboBoxModel(Settings.getSecondaryCategories());
      model.removeElement(this.categoryCombo.getSelectedItem());
      this.secondaryCombo.setModel(model);
      // The old secondary choice is kept unless it clashes with the new primary. For example, with
      // primary A and secondary B, switching the primary to B removes B from the list, so the
      // secondary falls back to the strings[0] entry.
      if (!selected.equals(this.categoryCombo.getSelectedItem())) {
         this.secondaryCombo.setSelectedItem(selected);
      } else {
         this.secondaryCombo.setSelectedItem(strings[0]);
      }

   }

   /**
    * The timer starts only when the box is ticked and the pie panel has already created it.
    */
   void onRotateToggled(ItemEvent evt) {
      if (this.rotateCheck.isSelected() && this.pieRotator != null) {
         this.pieRotator.start();
      } else {
         this.pieRotator.stop();
      }

   }

   /**
    * The radio being turned off also sends an ItemEvent; skipping DESELECTED means one switch is
    * handled once, on the SELECTED event.
    */
   void onChartTypeToggled(ItemEvent evt) {
      if (evt.getStateChange() != ItemEvent.DESELECTED) {
         this.secondaryCombo.setEnabled(!this.pieRadio.isSelected());
         this.labelCheck.setEnabled(this.barRadio.isSelected());
         // The checkbox is shown ticked whenever pie is selected, and for bar only if the store
         // already has labels visible.
         this.labelCheck.setSelected(this.dataStore.isLabelsVisible() && this.barRadio.isSelected() || this.pieRadio.isSelected());
         this.rotateCheck.setEnabled(this.pieRadio.isSelected());
         // The old panel is removed before the chosen one is added; validate at the end lays
         // chartHolder out again.
         this.chartHolder.removeAll();
         int catIndex = this.categoryCombo.getSelectedIndex();
         if (this.barRadio.isSelected()) {
            this.dataStore.setShownChart(this.dataStore.getBarChart());
            this.chartHolder.add(this.getBarPanel(), strings[3]);
            // When the category list holds the strings[20] entry, that entry is removed and
            // catIndex is adjusted so the same visible item stays selected. For example, with the
            // removed entry at index 1, a selection at index 3 becomes 2 and one at index 0 stays
            // 0. If the removed entry itself was selected, the index of the strings[21] entry is
            // used.
            if (((DefaultComboBoxModel)this.categoryCombo.getModel()).getIndexOf(strings[20]) != -1) {
               // Adjust the selected index for the entry that is removed below
               if (catIndex == ((DefaultComboBoxModel)this.categoryCombo.getModel()).getIndexOf(strings[20])) {
                  catIndex = ((DefaultComboBoxModel)this.categoryCombo.getModel()).getIndexOf(strings[21]);
               } else if (catIndex > ((DefaultComboBoxModel)this.categoryCombo.getModel()).getIndexOf(strings[20])) {
                  --catIndex;
               }

               this.categoryCombo.removeItem(strings[20]);
               // If the removal already left the combo on catIndex, no new selection occurs, so
               // refresh is called directly. Otherwise setSelectedIndex sends the change through
               // the combo's action listener.
               if (this.categoryCombo.getSelectedIndex() != catIndex) {
                  this.categoryCombo.setSelectedIndex(catIndex);
               } else {
                  this.dataStore.refresh();
               }
            } else {
               this.dataStore.refresh();
            }
         } else if (this.pieRadio.isSelected()) {
            this.dataStore.setShownChart(this.dataStore.getPieChart());
            this.chartHolder.add(this.getPiePanel(), strings[3]);
            // The secondary combo is disabled for pie, so its choice is reset to the fallback
            // entry before the pie chart is refreshed.
            this.secondaryCombo.setSelectedItem(strings[0]);
            // Same removal and index adjustment as in the bar branch above.
            if (((DefaultComboBoxModel)this.categoryCombo.getModel()).getIndexOf(strings[20]) != -1) {
               // Adjust the selected index for the entry that is removed below
               if (catIndex == ((DefaultComboBoxModel)this.categoryCombo.getModel()).getIndexOf(strings[20])) {
                  catIndex = ((DefaultComboBoxModel)this.categoryCombo.getModel()).getIndexOf(strings[21]);
               } else if (catIndex > ((DefaultComboBoxModel)this.categoryCombo.getModel()).getIndexOf(strings[20])) {
                  --catIndex;
               }

               this.categoryCombo.removeItem(strings[20]);
               if (this.categoryCombo.getSelectedIndex() != catIndex) {
                  this.categoryCombo.setSelectedIndex(catIndex);
               } else {
                  this.dataStore.refresh();
               }
            } else {
               this.dataStore.refresh();
            }
         }

         this.chartHolder.validate();
      }

   }

   void onWindowClosing(WindowEvent evt) {
      this.saveAndClose();
   }

   /**
    * Saves the chart type, both category choices, the label flag and the window position to
    * Settings, stops any rotation, disposes the dialog and clears the main window's busy state.
    */
   void saveAndClose() {
      // The chart type is stored through saveCategory: strings[2] when bar is selected, otherwise
      // strings[1].
      String save = this.barRadio.isSelected() ? strings[2] : strings[1];
      Settings.saveCategory(save);
      Settings.savePrimary((String)this.categoryCombo.getSelectedItem());
      Settings.saveSecondary((String)this.secondaryCombo.getSelectedItem());
      Settings.setLabelShown(this.labelCheck.isSelected());
      Settings.setWindowLocation(this, this.getLocation());
      // The rotator exists only if the pie panel was ever built.
      if (this.pieRotator != null) {
         this.pieRotator.stop();
      }

      this.dispose();
      // This runs after dispose, so the main window leaves its busy state once the dialog is gone.
      MainWindow.getInstance().setBusy(false);
   }
}
