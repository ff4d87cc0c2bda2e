package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ToggleListener
        implements ItemListener {

    final ImagePreviewPanel imagePreviewPanel;

    ToggleListener(ImagePreviewPanel imagepreviewpanel) {
        imagePreviewPanel = imagepreviewpanel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        imagePreviewPanel.updatePreview();
    }
}
