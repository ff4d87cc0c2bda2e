/*
 * Refreshes the panel's image preview each time the watched item is selected or deselected.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ToggleListener
        implements ItemListener {

    final ImagePreviewPanel imagePreviewPanel;

    ToggleListener(ImagePreviewPanel panel) {
        imagePreviewPanel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        imagePreviewPanel.updatePreview();
    }
}
