/*
 * Edits an input file, an output directory and two checkbox options in a modal dialog, and writes
 * them to Settings only on an accepted close. The constructor copies the stored values into fields
 * and builds the widgets from them. It then opens a chooser at once for whichever stored path no
 * longer exists. Separate listener classes reach the private handlers through the static ...For
 * bridges. With Settings.chooserGuard at zero, closeDialog rejects an output directory equal to
 * the file's directory, and otherwise saves the settings and the window location before disposing.
 */
package seldanor;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

class SettingsDialog3 extends JDialog {
   private JButton cancelBtn;
   private JPanel filePanel;
   private JCheckBox optionTwo;
   private JButton dirBrowse;
   private JLabel dirLabel;
   private JTextField directoryText;
   private JPanel bottomPanel;
   private JButton okBtn;
   private JButton fileBrowse;
   private JLabel fileLabel;
   private JTextField fileText;
   /**
    * Read through isConfirmed and set only inside closeDialog.
    */
   private boolean confirmed = false;
   /**
    * Name and directory are kept apart. After an approved choice the directory ends with a
    * separator, so their concatenation is the full path that is shown and checked for existence.
    */
   private String fileName;
   private String fileDirectory;
   /**
    * After an approved choice this also ends with a separator, which lets closeDialog compare it
    * directly against fileDirectory.
    */
   private String directoryPath;
   /**
    * Pending checkbox states, copied into Settings only by an accepted close.
    */
   private boolean optionOneSelected;
   private boolean optionTwoSelected;
   private JCheckBox optionOne;
   /**
    * Filled once by the static initializer and indexed by position for labels, titles, messages,
    * the font name and the icon resource path.
    */
   private static final String[] strings;

   static {
      String[] encoded = {
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
      };
      strings = new String[encoded.length];
      // Each entry is decoded into the same index, so the table's order must match the indices
      // used throughout the class.
      for (int index = 0; index < encoded.length; index++) {
         // each character is XOR-masked with a repeating five-value sequence
         char[] chars = encoded[index].toCharArray();
         for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // Position 0 uses 111 and position 2 uses 107; position 7 wraps to 7 % 5 = 2 and so
            // reuses 107.
            switch (pos % 5) {
               case 0:
                  mask = 111;
                  break;
               case 1:
                  mask = 96;
                  break;
               case 2:
                  mask = 107;
                  break;
               case 3:
                  mask = 6;
                  break;
               default:
                  mask = 113;
                  break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
         }
         strings[index] = new String(chars).intern();
      }
   }

   SettingsDialog3(Frame owner) {
      super(owner);
      int flag = Settings.chooserGuard;
      // Stored values are loaded before initComponents because it fills the text fields and
      // checkboxes from these fields.
      this.fileName = Settings.getFileName();
      this.fileDirectory = Settings.getFileDirectory();
      this.directoryPath = Settings.getOutputPath();
      this.optionOneSelected = Settings.isOptionOneSelected();
      this.optionTwoSelected = Settings.isOptionTwoSelected();
      this.initComponents();

      // ask for the file when the stored one is missing (or when Settings.chooserGuard is set)
      if(flag != 0 || this.fileDirectory == null || this.fileName == null
            || !(new File(this.fileDirectory + this.fileName)).exists()) {
         // Runs after initComponents because the browse methods write into fileText and
         // directoryText, which would otherwise still be null.
         this.browseForFile();
      }

      if(flag != 0 || this.directoryPath == null || !(new File(this.directoryPath)).exists()) {
         this.browseForDirectory();
      }

      // Placement comes from Settings and pairs with setWindowLocation in closeDialog.
      this.setLocation(Settings.getWindowLocation(owner, this));
      // Escape and F1 are bound for the whole focused window, so they work whichever child has
      // focus.
      this.getRootPane().registerKeyboardAction(new InputOutputEscapeAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
      this.getRootPane().registerKeyboardAction(new HelpAction(strings[12]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
   }

   boolean isConfirmed() {
      return this.confirmed;
   }

   private void initComponents() {
      this.optionOne = new JCheckBox();
      this.bottomPanel = new JPanel();
      this.filePanel = new JPanel();
      this.fileLabel = new JLabel();
      this.fileText = new JTextField();
      this.fileBrowse = new JButton();
      this.dirLabel = new JLabel();
      this.directoryText = new JTextField();
      this.dirBrowse = new JButton();
      this.optionTwo = new JCheckBox();
      this.okBtn = new JButton();
      this.cancelBtn = new JButton();
      // Every widget uses the same 12-point plain font named by strings[8].
      this.optionOne.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.optionOne.setSelected(this.optionOneSelected);
      this.optionOne.setText(strings[9]);
      this.optionOne.addItemListener(new InputOutputOptionOneListener(this));
      this.setTitle(strings[1]);
      this.setAlwaysOnTop(true);
      this.setIconImage((new ImageIcon(this.getClass().getResource(strings[2]))).getImage());
      // Modal, so showing the dialog blocks the calling code until it is disposed.
      this.setModal(true);
      this.setName(this.getTitle());
      this.addWindowListener(new InputOutputCloseAdapter(this));
      this.addComponentListener(new InputOutputResizeListener(this));
      this.getContentPane().setLayout(new ConstraintLayout());
      this.bottomPanel.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.bottomPanel.setLayout(new ConstraintLayout());
      this.filePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3), BorderFactory.createTitledBorder("")));
      this.filePanel.setLayout(new ConstraintLayout());
      this.fileLabel.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.fileLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      this.fileLabel.setText(strings[3]);
      this.filePanel.add(this.fileLabel, new CellBounds(10, 15, 110, 20));
      // Both path fields are read-only; they change only through the browse buttons or F2, which
      // call the browse methods.
      this.fileText.setEditable(false);
      this.fileText.setFont(new Font(strings[8], Font.PLAIN, 12));
      // Relies on fileDirectory's trailing separator to form the full path.
      this.fileText.setText(this.fileDirectory + this.fileName);
      this.fileText.addKeyListener(new InputOutputFileKeyListener(this));
      this.filePanel.add(this.fileText, new CellBounds(140, 15, 120, 20));
      this.fileBrowse.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.fileBrowse.setText(strings[7]);
      this.fileBrowse.addActionListener(new FileBrowseListener(this));
      this.filePanel.add(this.fileBrowse, new CellBounds(265, 15, 20, 20));
      this.dirLabel.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.dirLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      this.dirLabel.setText(strings[0]);
      this.filePanel.add(this.dirLabel, new CellBounds(10, 45, 110, 20));
      this.directoryText.setEditable(false);
      this.directoryText.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.directoryText.setText(this.directoryPath);
      this.directoryText.addKeyListener(new InputOutputFolderKeyListener(this));
      this.filePanel.add(this.directoryText, new CellBounds(140, 45, 120, 20));
      this.dirBrowse.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.dirBrowse.setText(strings[7]);
      this.dirBrowse.addActionListener(new InputOutputFolderBrowseListener(this));
      this.filePanel.add(this.dirBrowse, new CellBounds(265, 45, 20, 20));
      this.optionTwo.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.optionTwo.setSelected(this.optionTwoSelected);
      this.optionTwo.setText(strings[6]);
      this.optionTwo.addItemListener(new InputOutputOptionTwoListener(this));
      this.filePanel.add(this.optionTwo, new CellBounds(140, 75, -1, 20));
      this.bottomPanel.add(this.filePanel, new CellBounds(0, 0, 300, 110));
      this.okBtn.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.okBtn.setText(strings[4]);
      this.getRootPane().setDefaultButton(this.okBtn);
      // OK and Cancel share one listener class. onButtonAction tells them apart by action command,
      // which defaults to the button text, so strings[4] and strings[5] must stay the labels.
      this.okBtn.addActionListener(new InputOutputButtonListener(this));
      this.bottomPanel.add(this.okBtn, new CellBounds(70, 120, 80, -1));
      this.cancelBtn.setFont(new Font(strings[8], Font.PLAIN, 12));
      this.cancelBtn.setText(strings[5]);
      this.cancelBtn.addActionListener(new InputOutputButtonListener(this));
      this.bottomPanel.add(this.cancelBtn, new CellBounds(160, 120, 80, -1));
      this.getContentPane().add(this.bottomPanel, new CellBounds(0, 0, 300, 160));
      // Sizes the dialog to the layout's preferred size; onResized repeats this.
      this.pack();
   }

   private void onOptionTwoChanged(ItemEvent event) {
      int state = event.getStateChange();
      if(Settings.chooserGuard == 0) {
         // getStateChange gives SELECTED (1) or DESELECTED (2). Mapped or not, the low bit test
         // below yields true for 1 and false for 2.
         state = state == ItemEvent.SELECTED ? 1 : 0;
      }

      this.optionTwoSelected = (state & 1) != 0;
   }

   /**
    * Uses the same bit test as onOptionTwoChanged for the first checkbox's pending flag.
    */
   private void onOptionOneChanged(ItemEvent event) {
      int state = event.getStateChange();
      if(Settings.chooserGuard == 0) {
         state = state == ItemEvent.SELECTED ? 1 : 0;
      }

      this.optionOneSelected = (state & 1) != 0;
   }

   private void onDirectoryKeyPressed(KeyEvent event) {
      // F2 opens the chooser
      if(event.getKeyCode() == KeyEvent.VK_F2) {
         this.browseForDirectory();
      }
   }

   private void onFileKeyPressed(KeyEvent event) {
      // F2 opens the chooser
      if(event.getKeyCode() == KeyEvent.VK_F2) {
         this.browseForFile();
      }
   }

   private void onDirectoryButton(ActionEvent event) {
      this.browseForDirectory();
   }

   private void browseForDirectory() {
      int flag = Settings.chooserGuard;
      // A missing stored directory is replaced by its parent, or by an empty string when it has
      // none; for example /out/old/ becomes /out.
      if(flag != 0 || this.directoryPath == null || !(new File(this.directoryPath)).exists()) {
         this.directoryPath = java.util.Objects.toString((new File(this.directoryPath)).getParent(), "");
      }

      JFileChooser chooser = new JFileChooser(this.directoryPath);
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      chooser.setDialogTitle(strings[13]);
      // Blocks until the chooser closes, with this dialog as its parent.
      int result = chooser.showOpenDialog(this);
      boolean appendSeparator;
      if(flag != 0) {
         appendSeparator = result == JFileChooser.APPROVE_OPTION;
      } else {
         if(result != JFileChooser.APPROVE_OPTION) {
            // Cancelling leaves the text field untouched and logs nothing, though a missing path
            // may already have been swapped for its parent above.
            return;
         }

         this.directoryPath = chooser.getSelectedFile().getAbsolutePath();
         // The separator is added only when absent: /out becomes /out/, while / stays as is.
         appendSeparator = !this.directoryPath.endsWith(File.separator);
      }

      if(appendSeparator) {
         this.directoryPath = this.directoryPath + File.separator;
      }

      this.directoryText.setText(this.directoryPath);
      AppLogger.getLogger().info(strings[14] + this.directoryPath);
   }

   private void onFileButton(ActionEvent event) {
      this.browseForFile();
   }

   private void browseForFile() {
      int flag = Settings.chooserGuard;
      if(flag != 0 || this.fileDirectory == null || this.fileName == null
            || !(new File(this.fileDirectory + this.fileName)).exists()) {
         // A stored file that no longer exists is dropped, so the chooser starts with no
         // preselected name.
         this.fileName = "";
      }

      if(flag != 0 || this.fileDirectory == null || !(new File(this.fileDirectory)).exists()) {
         // As in browseForDirectory, a missing directory falls back to its parent or an empty
         // string.
         this.fileDirectory = java.util.Objects.toString((new File(this.fileDirectory)).getParent(), "");
      }

      JFileChooser chooser = new JFileChooser(this.fileDirectory);
      chooser.setAcceptAllFileFilterUsed(true);
      chooser.setDialogTitle(strings[16]);
      chooser.setSelectedFile(new File(this.fileName));
      int result = chooser.showOpenDialog(this);
      boolean appendSeparator;
      if(flag != 0) {
         appendSeparator = result == JFileChooser.APPROVE_OPTION;
      } else {
         if(result != JFileChooser.APPROVE_OPTION) {
            return;
         }

         // Choosing /data/in/a.txt sets fileName to a.txt and fileDirectory to /data/in, which the
         // step below turns into /data/in/.
         this.fileName = chooser.getSelectedFile().getName();
         this.fileDirectory = chooser.getSelectedFile().getParent();
         appendSeparator = !this.fileDirectory.endsWith(File.separator);
      }

      if(appendSeparator) {
         this.fileDirectory = this.fileDirectory + File.separator;
      }

      this.fileText.setText(this.fileDirectory + this.fileName);
      AppLogger.getLogger().info(strings[15] + this.fileDirectory + this.fileName);
   }

   private void onResized(ComponentEvent event) {
      // Every resize re-packs to the preferred size, so the dialog returns to its built size.
      this.pack();
   }

   private void onButtonAction(ActionEvent event) {
      int flag = Settings.chooserGuard;
      // The command is the button text, so it is compared with the OK and Cancel labels.
      boolean matches = event.getActionCommand().equals(strings[4]);
      if(flag == 0) {
         if(matches) {
            this.closeDialog(true);
            return;
         }

         matches = event.getActionCommand().equals(strings[5]);
      }

      if(matches) {
         this.closeDialog(false);
      }
   }

   private void onWindowClosing(WindowEvent event) {
      this.closeDialog(false);
   }

   private void closeDialog(boolean accepted) {
      int flag = Settings.chooserGuard;
      boolean state = accepted;
      if(flag == 0) {
         // With the guard at zero, confirmed ends up the inverse of accepted.
         state = !state;
      }

      this.confirmed = state;
      if(flag != 0) {
         // A nonzero guard stops here, so nothing is saved and the dialog is not disposed.
         return;
      }

      if(accepted) {
         // the directory must differ from the file's directory
         if(this.directoryPath.equalsIgnoreCase(this.fileDirectory)) {
            // The clash saves nothing and leaves the dialog open with confirmed true. The
            // comparison ignores case, so /Out/ and /out/ count as equal.
            JOptionPane.showMessageDialog(this, strings[11], strings[10], JOptionPane.ERROR_MESSAGE);
            this.confirmed = true;
            return;
         }

         // Only an accepted close without a clash writes all five values back; Cancel keeps the
         // stored ones.
         Settings.setFileName(this.fileName);
         Settings.setFileDirectory(this.fileDirectory);
         Settings.setOutputPath(this.directoryPath);
         Settings.setOptionOneSelected(this.optionOneSelected);
         Settings.setOptionTwoSelected(this.optionTwoSelected);
      }

      // The position is stored on every close that reaches here, accepted or not, before dispose
      // ends the modal wait.
      Settings.setWindowLocation(this, this.getLocation());
      this.dispose();
   }

   /**
    * Static bridges let the separate listener classes call the private handlers; each passes its
    * event and flag through unchanged.
    */
   static void closeDialogFor(SettingsDialog3 dialog, boolean accepted) {
      dialog.closeDialog(accepted);
   }

   static void onOptionOneChangedFor(SettingsDialog3 dialog, ItemEvent event) {
      dialog.onOptionOneChanged(event);
   }

   static void onWindowClosingFor(SettingsDialog3 dialog, WindowEvent event) {
      dialog.onWindowClosing(event);
   }

   static void onResizedFor(SettingsDialog3 dialog, ComponentEvent event) {
      dialog.onResized(event);
   }

   static void onFileKeyPressedFor(SettingsDialog3 dialog, KeyEvent event) {
      dialog.onFileKeyPressed(event);
   }

   static void onFileButtonFor(SettingsDialog3 dialog, ActionEvent event) {
      dialog.onFileButton(event);
   }

   static void onDirectoryKeyPressedFor(SettingsDialog3 dialog, KeyEvent event) {
      dialog.onDirectoryKeyPressed(event);
   }

   static void onDirectoryButtonFor(SettingsDialog3 dialog, ActionEvent event) {
      dialog.onDirectoryButton(event);
   }

   static void onOptionTwoChangedFor(SettingsDialog3 dialog, ItemEvent event) {
      dialog.onOptionTwoChanged(event);
   }

   static void onButtonActionFor(SettingsDialog3 dialog, ActionEvent event) {
      dialog.onButtonAction(event);
   }
}
