/*
 * Renders table cells through the parent renderer, then shows the value as text.
 */
package seldanor;

import java.awt.Component;

import javax.swing.JTable;

class LabelCellRenderer extends AlternatingRowRenderer {
   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // focus highlighting is always suppressed
      super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
      // The cast requires a String value; any other type throws ClassCastException.
      this.setText((String)value);
      return this;
   }
}
