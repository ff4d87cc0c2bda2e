/*
 * Builds a modal, non-resizable dialog around a JFileChooser that has an image preview accessory
 * and a single extension filter. The dialog starts in the directory and position remembered by
 * Settings and writes them back when it closes. Chooser action events and window closing reach the
 * private handlers through the static forward methods, which are called by the helper listener
 * classes. Approval stores the preview checkbox state and the parent directory, logs the path and
 * passes the selected file to ExportWriter. Every close path then saves the dialog position and
 * disposes the dialog.
 */
package seldanor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

/**
 * A modal file selection dialog box. On approval the selected file is written
 * out and the chosen directory is remembered.
 */
class FileOpenDialog extends JDialog {

  /** The file chooser. */
  public JFileChooser chooser;

  /**
   * Holds the icon resource name, filter labels, layout constraint, action commands and log
   * prefixes that the dialog uses; it is filled once by the static block.
   */
  private static final String[] strings;

  static {
    // string table, each entry XOR-decoded in place
    final String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
    final String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      final char[] chars = encoded[index].toCharArray();
      int pos = 0;
      while (pos < chars.length) {
        final int key;
        // The key depends on the character position modulo 5, so the pattern repeats every five
        // characters; for example, position 7 gives 7 % 5 = 2 and uses key 54.
        switch (pos % 5) {
          case 0: key = 36; break;
          case 1: key = 85; break;
          case 2: key = 54; break;
          case 3: key = 61; break;
          default: key = 109; break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
      }
      // Interning makes equal decoded entries share one instance, but the command checks below
      // still compare with equals.
      decoded[index] = new String(chars).intern();
    }
    strings = decoded;
  }

  /**
   * Instantiates a new file open dialog.
   *
   * @param owner
   *          The parent frame.
   */
  /* package */ FileOpenDialog (final Frame owner) {
    super(owner);
    buildUi();
    // This runs after buildUi has packed the dialog, so the dialog's final size is already set
    // when the location is looked up.
    setLocation(Settings.getWindowLocation(owner, this));
    getRootPane().registerKeyboardAction(new ExportFileCancelAction(this), KeyStroke
        .getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  private void buildUi () {
    chooser = new JFileChooser();
    setIconImage(new ImageIcon(getClass().getResource(strings[0])).getImage());
    setModal(true);
    setResizable(false);
    addWindowListener(new ExportFileDialogCloseAdapter(this));
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.setAccessory(new ImagePreviewPanel(chooser));
    // The chooser opens in the last remembered directory, which confirmSelection stores with a
    // trailing separator.
    chooser.setCurrentDirectory(new File(Settings.getDirectory()));
    chooser.setFileFilter(new ExtensionFileFilter(strings[3], new String [] {
        strings[1], strings[5], strings[6], strings[7], strings[4] }));
    chooser.setMinimumSize(new Dimension(525, 345));
    // The title comes from the chooser's UI, so it follows the installed look and feel.
    setTitle(chooser.getUI().getDialogTitle(chooser));
    setName(getTitle());
    chooser.addActionListener(new ExportFileChooserListener(this));
    getContentPane().add(chooser, strings[2]);
    pack();
  }

  private void confirmSelection (final boolean save) {
    if (save) {
      Settings.setPreviewSelected(((ImagePreviewPanel) chooser.getAccessory()).checkBox.isSelected());
      AppLogger.getLogger().fine(
          strings[11] + chooser.getSelectedFile().getAbsolutePath());
      String directory = chooser.getSelectedFile().getParent();
      // getParent returns null when the path has no parent part, and the remembered directory then
      // stays unchanged.
      if (directory != null) {
        directory = chooser.getSelectedFile().getParent() + File.separator;
        Settings.setDirectory(directory);
      }
      new ExportWriter().write(null, chooser.getSelectedFile());
    }
    // The position is saved on every path, including cancel and window close.
    Settings.setWindowLocation(this, getLocation());
    dispose();
  }

  private void onButtonAction (final ActionEvent evt) {
    // The command in strings[10] confirms and saves, and strings[8] closes without saving. Any
    // other command is only logged as severe and leaves the dialog open.
    if (evt.getActionCommand().equals(strings[10])) {
      confirmSelection(true);
    }
    else if (evt.getActionCommand().equals(strings[8])) {
      confirmSelection(false);
    }
    else {
      AppLogger.getLogger().severe(strings[9] + evt.getActionCommand() + "");
    }
  }

  /**
   * Closing the window is treated the same as cancelling.
   */
  private void onWindowClosing (final WindowEvent evt) {
    confirmSelection(false);
  }

  /**
   * These static methods give the package's listener classes access to the private handlers.
   */
  static void forwardConfirmSelection (final FileOpenDialog dialog, final boolean save) {
    dialog.confirmSelection(save);
  }

  static void forwardWindowClosing (final FileOpenDialog dialog, final WindowEvent evt) {
    dialog.onWindowClosing(evt);
  }

  static void forwardButtonAction (final FileOpenDialog dialog, final ActionEvent evt) {
    dialog.onButtonAction(evt);
  }
}
