package seldanor;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * A window known only from its listeners: a read-only table of four text columns
 * ({@link ResultTableModel}), a Close button ({@link ActionHandler3}), Page Up to step to the
 * previous jump of the logbook ({@link DecrementAction}), a refresh whenever the selected jump
 * changes ({@link RepaintOnChangeListener}) and its closing ({@link WindowCloseAdapter2}). Nothing
 * in the program opens it and its listeners do not tell what the rows are, so the rows are given
 * to it.
 */
@SuppressWarnings("serial")
class ActionOwnerView extends JDialog {

    final JTable table = new JTable();
    final JButton closeButton = new JButton("Close");
    private final PropertyChangeListener selectionListener = new RepaintOnChangeListener(this);

    ActionOwnerView(Frame owner, String title, Object[][] rows, Object[] columnNames) {
        super(owner, title, false);
        table.setModel(new ResultTableModel(this, rows, columnNames));
        table.setFillsViewportHeight(true);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        closeButton.addActionListener(new ActionHandler3(this));
        buttons.add(closeButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().registerKeyboardAction(new DecrementAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseAdapter2(this));
        PropertyChangeRegistry.getInstance().addListener(SelectionUpdateTask.SELECTED_JUMP, selectionListener);
        pack();
        setLocation(Settings.getWindowLocation(owner, this));
    }

    void refresh() {
        table.repaint();
    }

    private void close() {
        PropertyChangeRegistry.getInstance().removeListener(SelectionUpdateTask.SELECTED_JUMP, selectionListener);
        Settings.setWindowLocation(this, getLocation());
        dispose();
    }

    static void onAction(ActionOwnerView view, ActionEvent e) {
        view.close();
    }

    static void onWindowClosing(ActionOwnerView view, WindowEvent e) {
        view.close();
    }
}
