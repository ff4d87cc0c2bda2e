package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler4 extends WindowAdapter {
    final RecordEditorDialog owner;

    WindowCloseHandler4(RecordEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        RecordEditorDialog.onWindowClosing(owner, e);
    }
}
