package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * An action listener which lets the user pick an existing entry and then name a new
 * entry that is added at the current marker position.
 */
/* package */class ChartMoveAnnotationListener implements ActionListener {

  /** Calling frame */
  final JumpChartPanel owner;

  /**
   * Instantiates a new named save listener proxy.
   *
   * @param owner
   *          the calling instance
   */
  /* package */ChartMoveAnnotationListener(final JumpChartPanel owner) {
    this.owner = owner;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed (final ActionEvent evt) {
    ArrayList nodes = owner.getModel().getAnnotations();
    if (nodes == null) {
      return;
    }
    nodes = owner.getModel().getAnnotations();
    // load up the entry names to be used in the prompt
    String[] names = new String[nodes.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = owner.getModel().getAnnotation(i).text;
    }
    String name = (String) JOptionPane.showInputDialog(owner,
        strings[1], strings[0],
        JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
    if (name != null) {
      final String picked = name;
      name = JOptionPane.showInputDialog(owner, strings[2], name);
      if (name != null) {
        owner.getModel().removeAnnotation(picked);
        owner.getModel().addLabel(owner.cursorPoint.getX(),
            UnitConversion.toInternalAltitude(AppUtils.isMetric(), owner.cursorPoint.getY()), name);
        owner.setModified(true);
        // rebuild the data table
        LogbookModel.getInstance().refresh();
      }
    }
  }

  private static final String[] strings;
  static {
    // string table, each entry XOR-decoded in place
    final String[] encoded = { "", "", "" };
    final String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      final char[] chars = encoded[index].toCharArray();
      int pos = 0;
      while (pos < chars.length) {
        final int key;
        switch (pos % 5) {
          case 0: key = 9; break;
          case 1: key = 91; break;
          case 2: key = 114; break;
          case 3: key = 77; break;
          default: key = 124; break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
      }
      decoded[index] = new String(chars).intern();
    }
    strings = decoded;
  }
}
