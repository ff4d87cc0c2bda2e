package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter2 extends ComponentAdapter {
   final SettingsDialog4 dialog;

   ResizeAdapter2(SettingsDialog4 dialog) {
      this.dialog = dialog;
   }

   @Override
   public void componentResized(ComponentEvent event) {
      SettingsDialog4.onResizedFor(this.dialog, event);
   }
}
