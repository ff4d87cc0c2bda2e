/*
 * Component adapter that passes only resize events to SettingsDialog4.onResizedFor; moves, shows
 * and hides are ignored.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class MemoryReadResizeAdapter extends ComponentAdapter {
   final SettingsDialog4 dialog;

   MemoryReadResizeAdapter(SettingsDialog4 dialog) {
      this.dialog = dialog;
   }

   @Override
   public void componentResized(ComponentEvent event) {
      SettingsDialog4.onResizedFor(this.dialog, event);
   }
}
