/*
 * Shows a modal dialog where the user picks pages as the current selection, the current page or a
 * start/end range, plus an all/odd/even filter, and reports the choice through getters once it
 * closes. The constructor stores its arguments, builds the widgets in layoutComponents, may drop
 * the current-page radio and the filter panel, then positions the window. The caller shows the
 * dialog and, after it returns, reads isAccepted and the page and filter getters. The OK button,
 * the Cancel button, Escape and the window close box all lead to applyAndClose, which copies the
 * radio and spinner state into fields and disposes the dialog.
 */
package seldanor;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Modal dialog for choosing a page range (or the current selection) and a filter option.
 * The two range spinners are kept consistent so that the start never exceeds the end.
 */
public class ChangeOwnerPanel extends JDialog {

    /**
     * Backing models of the two spinners. The handlers onStartChanged and onEndChanged read and
     * adjust these models directly, not the spinner widgets.
     */
    private SpinnerNumberModel startModel;
    private SpinnerNumberModel endModel;
    /**
     * Static, so every instance shares it and it holds the outcome of whichever dialog closed
     * last. It is true from the static initializer until some dialog closes.
     */
    private static boolean accepted;

    /**
     * Default label only; the constructor replaces it before layoutComponents passes it to
     * setTitle.
     */
    private String title = texts[0];
    private int currentPage = -1;
    private int minPage = -1;
    private int maxPage = -1;
    /**
     * Result fields, left at -1 until applyAndClose fills them, so reading them before the dialog
     * closes gives -1.
     */
    private int startPage = -1;
    private int endPage = -1;
    /**
     * When set, the start spinner's upper bound is maxPage + 1, and with no selection its initial
     * value is currentPage + 1.
     */
    private boolean endExtended = false;
    /**
     * Filter results, copied from the radio buttons by applyAndClose; false until then.
     */
    private boolean oddSelected = false;
    private boolean evenSelected = false;
    private boolean currentSelected = false;
    private boolean hasSelection;
    private String caption;
    private boolean currentDefault;
    private JPanel buttonPanel;
    private JLabel toLabel;
    private JSpinner toSpinner;
    private JPanel rangePanel;
    private ButtonGroup rangeGroup;
    private JRadioButton currentRadio;
    private JRadioButton allRadio;
    private JRadioButton oddRadio;
    private ButtonGroup selectionGroup;
    private JButton cancelButton;
    private JButton okButton;
    private JPanel selectionPanel;
    private JRadioButton rangeRadio;
    private JRadioButton selectionRadio;
    private JLabel fromLabel;
    private JSpinner fromSpinner;
    private JRadioButton evenRadio;

    public ChangeOwnerPanel(Frame parent, String title, int currentPage, String caption,
                           int minPage, int maxPage, boolean hasSelection,
                           boolean endExtended, boolean currentDefault) {
        // A modal dialog, so making it visible blocks the caller until dispose runs in
        // applyAndClose.
        super(parent, true);

        this.title = title;
        // A negative currentPage means "not given". It then falls back to the number of the first
        // selected item when there is a selection, and otherwise to LogbookModel's highest number.
        // The fallback needs a non-empty selectedItems array whenever hasSelection is true.
        this.currentPage = (currentPage >= 0) ? currentPage :
                          (hasSelection ? JumpSelectionController.selectedItems[0].getNumber() : LogbookModel.getInstance().getHighestNumber());
        this.minPage = minPage;
        this.maxPage = maxPage;
        this.hasSelection = hasSelection;
        this.endExtended = endExtended;
        this.caption = caption;
        this.currentDefault = currentDefault;

        // Must run after every field above is assigned, because the spinner models and radio
        // labels are built from currentPage, minPage, maxPage, hasSelection, endExtended and
        // currentDefault.
        layoutComponents();

        // Without currentDefault, the current-page radio and the whole filter panel are taken out
        // and the dialog is re-packed. In that case, with no selection, no radio in the selection
        // group starts selected, so OK reports minPage to maxPage.
        if (!currentDefault) {
            selectionPanel.remove(currentRadio);
            remove(rangePanel);
            pack();
        }

        // Restores the position that Settings gives for this dialog; applyAndClose stores the
        // final position back.
        setLocation(Settings.getWindowLocation(parent, this));

        // Escape anywhere in the focused window cancels through CancelKeyAction, which calls
        // applyAndClose(false) directly without going through onAction.
        getRootPane().registerKeyboardAction(new CancelKeyAction(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Reads the shared static flag, so it reflects the most recent dialog to close, not
     * necessarily this one.
     */
    public boolean isAccepted() {
        return accepted;
    }

    /**
     * Valid only after the dialog has closed; before that it is -1.
     */
    public int getStartPage() {
        return startPage;
    }

    public int getEndPage() {
        return endPage;
    }

    /** Whether only the current page was chosen. */
    public boolean isCurrentSelected() {
        return currentSelected;
    }

    /** Whether only the odd pages of the range were chosen. */
    public boolean isOddSelected() {
        return oddSelected;
    }

    /** Whether only the even pages of the range were chosen. */
    public boolean isEvenSelected() {
        return evenSelected;
    }

    /**
     * Creates every widget, wires its listener and arranges it with GroupLayout, then packs. All
     * labels and font names come from texts.
     */
    private void layoutComponents() {
        selectionGroup = new ButtonGroup();
        rangeGroup = new ButtonGroup();
        selectionPanel = new JPanel();
        selectionRadio = new JRadioButton();
        currentRadio = new JRadioButton();
        rangeRadio = new JRadioButton();
        fromLabel = new JLabel();
        fromSpinner = new JSpinner();
        toLabel = new JLabel();
        toSpinner = new JSpinner();
        rangePanel = new JPanel();
        allRadio = new JRadioButton();
        oddRadio = new JRadioButton();
        evenRadio = new JRadioButton();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        setTitle(title);
        setModal(true);
        setName(getTitle());
        // Closing with the window's close box is treated as cancel through onWindowClosing.
        addWindowListener(new WindowCloseListener(this));
        // Every resize triggers onResized, which re-packs the dialog to its preferred size.
        addComponentListener(new ComponentResizeListener(this));

        selectionPanel.setBorder(BorderFactory.createTitledBorder(texts[6]));
        selectionPanel.setFont(new Font(texts[7], Font.PLAIN, 12));

        selectionGroup.add(selectionRadio);
        selectionRadio.setFont(new Font(texts[7], Font.PLAIN, 12));
        // Preselected only when the caller reports a selection; its label then includes
        // currentPage.
        selectionRadio.setSelected(hasSelection);
        selectionRadio.setText(hasSelection ? (texts[1] + currentPage + "") : texts[13]);

        selectionGroup.add(currentRadio);
        currentRadio.setFont(new Font(texts[7], Font.PLAIN, 12));
        // The current-page radio is preselected when currentDefault is set; being in the same
        // group, it replaces selectionRadio if both were true.
        currentRadio.setSelected(currentDefault);
        currentRadio.setText(texts[11]);

        selectionGroup.add(rangeRadio);
        rangeRadio.setFont(new Font(texts[7], Font.PLAIN, 12));
        rangeRadio.setText(texts[6]);
        // ItemListener fires on both select and deselect, so choosing any other radio in the group
        // also disables the spinners again.
        rangeRadio.addItemListener(new RangeToggleListener(this));

        fromLabel.setFont(new Font(texts[7], Font.PLAIN, 12));
        fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fromLabel.setText(texts[8]);

        fromSpinner.setFont(new Font(texts[7], Font.PLAIN, 12));
        // SpinnerNumberModel throws IllegalArgumentException unless minimum <= value <= maximum.
        // For example, with a selection the caller must keep currentPage within minPage..maxPage.
        fromSpinner.setModel(startModel = new SpinnerNumberModel(hasSelection ? currentPage : (endExtended ? currentPage + 1 : minPage),
                                    minPage, (endExtended ? maxPage + 1 : maxPage), 1));
        fromSpinner.setEditor(new JSpinner.NumberEditor(fromSpinner));
        // Both spinners start disabled and are enabled only while rangeRadio is selected.
        fromSpinner.setEnabled(false);
        fromSpinner.addChangeListener(new FromSpinnerListener(this));

        toLabel.setFont(new Font(texts[7], Font.PLAIN, 12));
        toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toLabel.setText(texts[10]);

        toSpinner.setFont(new Font(texts[7], Font.PLAIN, 12));
        // The end spinner's maximum is always maxPage, even when endExtended raises the start
        // spinner's maximum.
        toSpinner.setModel(endModel = new SpinnerNumberModel(hasSelection ? currentPage : maxPage, minPage, maxPage, 1));
        toSpinner.setEditor(new JSpinner.NumberEditor(toSpinner));
        toSpinner.setEnabled(false);
        toSpinner.addChangeListener(new ToSpinnerListener(this));

        GroupLayout selectionPanelLayout = new GroupLayout(selectionPanel);
        selectionPanel.setLayout(selectionPanelLayout);
        // Horizontally, every row is left-aligned in one column, with labels 60 pixels wide and
        // spinners 80 wide.
        selectionPanelLayout.setHorizontalGroup(
            selectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectionPanelLayout.createSequentialGroup().addContainerGap()
                .addGroup(selectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(currentRadio)
                    .addComponent(rangeRadio)
                    .addGroup(selectionPanelLayout.createSequentialGroup()
                        .addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(fromSpinner, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addGroup(selectionPanelLayout.createSequentialGroup()
                        .addComponent(toLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(toSpinner, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addComponent(selectionRadio)).addContainerGap())
        );
        // Vertically, the order is selection radio, current-page radio, range radio, the from row,
        // then the to row. The order differs from the horizontal group, but GroupLayout only needs
        // each component in both groups.
        selectionPanelLayout.setVerticalGroup(
            selectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectionPanelLayout.createSequentialGroup()
                .addComponent(selectionRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(currentRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rangeRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(selectionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fromSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(selectionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(toLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        rangePanel.setBorder(BorderFactory.createTitledBorder(texts[12]));
        rangePanel.setFont(new Font(texts[7], Font.PLAIN, 12));

        rangeGroup.add(allRadio);
        allRadio.setFont(new Font(texts[7], Font.PLAIN, 12));
        // "All pages" is the default filter, so oddSelected and evenSelected are both false unless
        // the user changes it.
        allRadio.setSelected(true);
        allRadio.setText(texts[9]);

        rangeGroup.add(oddRadio);
        oddRadio.setFont(new Font(texts[7], Font.PLAIN, 12));
        oddRadio.setText(texts[2]);

        rangeGroup.add(evenRadio);
        evenRadio.setFont(new Font(texts[7], Font.PLAIN, 12));
        evenRadio.setText(texts[5]);

        GroupLayout rangePanelLayout = new GroupLayout(rangePanel);
        rangePanel.setLayout(rangePanelLayout);
        rangePanelLayout.setHorizontalGroup(
            rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rangePanelLayout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(allRadio)
                    .addComponent(oddRadio)
                    .addComponent(evenRadio)).addContainerGap())
        );
        rangePanelLayout.setVerticalGroup(
            rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rangePanelLayout.createSequentialGroup()
                .addComponent(allRadio)
                .addGap(2, 2, 2)
                .addComponent(oddRadio)
                .addGap(2, 2, 2)
                .addComponent(evenRadio))
        );

        buttonPanel.setFont(new Font(texts[7], Font.PLAIN, 12));

        okButton.setFont(new Font(texts[7], Font.PLAIN, 12));
        okButton.setText(texts[3]);
        // Pressing Enter activates OK while the dialog has focus.
        getRootPane().setDefaultButton(okButton);
        okButton.addActionListener(new OkListener(this));

        cancelButton.setFont(new Font(texts[7], Font.PLAIN, 12));
        cancelButton.setText(texts[4]);
        cancelButton.addActionListener(new CancelListener(this));

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup().addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        // Stacks the selection panel, filter panel and button panel, each stretching to the dialog
        // width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(selectionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(rangePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addContainerGap()
                .addComponent(selectionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rangePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Keeps start <= end by pulling the end value up. Example: start moved to 7 while end is 5, so
     * end becomes 7. Setting endModel fires onEndChanged, which sees 7 > 7 as false and stops, so
     * the two listeners cannot loop.
     */
    private void onStartChanged(ChangeEvent evt) {
        if (endModel.getNumber().intValue() < startModel.getNumber().intValue()) {
            endModel.setValue(startModel.getNumber().intValue());
        }
    }

    /**
     * Mirror of onStartChanged. Example: end lowered to 3 while start is 6, so start becomes 3,
     * and the resulting onStartChanged call finds nothing to fix.
     */
    private void onEndChanged(ChangeEvent evt) {
        if (startModel.getNumber().intValue() > endModel.getNumber().intValue()) {
            startModel.setValue(endModel.getNumber().intValue());
        }
    }

    /**
     * Re-packing on every resize snaps the dialog back to its preferred size, so the user cannot
     * enlarge it.
     */
    private void onResized(ComponentEvent evt) {
        pack();
    }

    /**
     * Both buttons share this handler and are told apart by action command. With no explicit
     * command set, a JButton's command is its label, so this matches the OK and Cancel texts set
     * in layoutComponents.
     */
    private void onAction(ActionEvent evt) {
        if (evt.getActionCommand().equals(texts[3])) {
            applyAndClose(true);
        }
        else if (evt.getActionCommand().equals(texts[4])) {
            applyAndClose(false);
        }
    }

    /**
     * The close box reports a cancel but still records the current choices.
     */
    private void onWindowClosing(WindowEvent evt) {
        applyAndClose(false);
    }

    /**
     * Enables both spinners together exactly while rangeRadio is the selected option in its group.
     */
    private void onRangeToggled(ItemEvent evt) {
        fromSpinner.setEnabled(rangeRadio.isSelected());
        toSpinner.setEnabled(rangeRadio.isSelected());
    }

    /**
     * Runs for both accept and cancel, so the page and filter fields are filled either way and
     * only accepted tells them apart.
     */
    private void applyAndClose(boolean ok) {
        accepted = ok;
        // Spinner values are used only in range mode. Otherwise, with a selection, start and end
        // are both currentPage; without one, they span minPage to maxPage. Example: no selection,
        // pages 1..10, current-page radio chosen, gives start 1, end 10 and currentSelected true.
        startPage = (rangeRadio.isSelected() ? startModel.getNumber().intValue() : (hasSelection ? currentPage : minPage));
        endPage = (rangeRadio.isSelected() ? endModel.getNumber().intValue() : (hasSelection ? currentPage : maxPage));
        // Read after the dialog closes. The odd and even radios keep their state even when the
        // filter panel was removed, so both stay false in that case.
        currentSelected = currentRadio.isSelected();
        oddSelected = oddRadio.isSelected();
        evenSelected = evenRadio.isSelected();
        // Saves the position before dispose so the next dialog opens in the same place.
        Settings.setWindowLocation(this, getLocation());
        dispose();
    }

    /**
     * Package-level entry points that forward to the private handlers, for callers outside this
     * class in the same package.
     */
    static void invokeAction(ChangeOwnerPanel dialog, ActionEvent evt) {
        dialog.onAction(evt);
    }

    static void invokeApplyAndClose(ChangeOwnerPanel dialog, boolean ok) {
        dialog.applyAndClose(ok);
    }

    static void invokeRangeToggled(ChangeOwnerPanel dialog, ItemEvent evt) {
        dialog.onRangeToggled(evt);
    }

    static void invokeEndChanged(ChangeOwnerPanel dialog, ChangeEvent evt) {
        dialog.onEndChanged(evt);
    }

    static void invokeWindowClosing(ChangeOwnerPanel dialog, WindowEvent evt) {
        dialog.onWindowClosing(evt);
    }

    /**
     * All label and font-name strings, filled once when the class is first initialized. Instance
     * field initializers such as title read them, so this must complete before any constructor
     * runs.
     */
    private static final String[] texts;
    // Texts are stored masked; each character is XORed with a repeating five-value key.
    static {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // The key repeats every five characters. For example, character position 7 gives 7
                // % 5 = 2, so key 63. XOR with the same key restores the original character.
                switch (pos % 5) {
                    case 0:
                        key = 115;
                        break;
                    case 1:
                        key = 103;
                        break;
                    case 2:
                        key = 63;
                        break;
                    case 3:
                        key = 99;
                        break;
                    default:
                        key = 13;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Interned so that equal texts share one String instance.
            decoded[index] = new String(chars).intern();
        }
        texts = decoded;
        // Initial value of the shared flag before any dialog has closed.
        accepted = true;
    }

    /**
     * Like each listener class below, this holds a reference to the owning dialog and forwards its
     * single event to the matching private handler.
     */
    private class ComponentResizeListener extends ComponentAdapter {

        ChangeOwnerPanel owner;

        public ComponentResizeListener(ChangeOwnerPanel owner) {
            this.owner = owner;
        }

        public void componentResized(ComponentEvent evt) {
            owner.onResized(evt);
        }

    }

    /**
     * Attached to the Cancel button. It goes through onAction, which picks the cancel branch from
     * the button's command.
     */
    private class CancelListener implements ActionListener {

        ChangeOwnerPanel owner;

        public CancelListener(ChangeOwnerPanel owner) {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent evt) {
            owner.onAction(evt);
        }

    }

    /**
     * Bound to Escape in the constructor. It calls applyAndClose(false) directly, so it does not
     * depend on an action command.
     */
    private class CancelKeyAction extends AbstractAction {

        ChangeOwnerPanel owner;

        public CancelKeyAction(ChangeOwnerPanel owner) {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent evt) {
            owner.applyAndClose(false);
        }

    }

    /**
     * Attached to the OK button. It routes through onAction just like CancelListener.
     */
    private class OkListener implements ActionListener {

        ChangeOwnerPanel owner;

        public OkListener(ChangeOwnerPanel owner) {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent evt) {
            owner.onAction(evt);
        }

    }

    /**
     * Listens on rangeRadio alone; the other radios affect the spinners only by deselecting it.
     */
    private class RangeToggleListener implements ItemListener {

        ChangeOwnerPanel owner;

        public RangeToggleListener(ChangeOwnerPanel owner) {
            this.owner = owner;
        }

        public void itemStateChanged(ItemEvent evt) {
            owner.onRangeToggled(evt);
        }

    }

    /**
     * Attached to the end spinner, so end changes run onEndChanged.
     */
    private class ToSpinnerListener implements ChangeListener {

        ChangeOwnerPanel owner;

        public ToSpinnerListener(ChangeOwnerPanel owner) {
            this.owner = owner;
        }

        public void stateChanged(ChangeEvent evt) {
            owner.onEndChanged(evt);
        }

    }

    /**
     * Attached to the start spinner, so start changes run onStartChanged.
     */
    private class FromSpinnerListener implements ChangeListener {

        ChangeOwnerPanel owner;

        public FromSpinnerListener(ChangeOwnerPanel owner) {
            this.owner = owner;
        }

        public void stateChanged(ChangeEvent evt) {
            owner.onStartChanged(evt);
        }

    }

    /**
     * Handles only windowClosing; the other window events are left to WindowAdapter's empty
     * methods.
     */
    private class WindowCloseListener extends WindowAdapter {

        ChangeOwnerPanel owner;

        public WindowCloseListener(ChangeOwnerPanel owner) {
            this.owner = owner;
        }

        public void windowClosing(WindowEvent evt) {
            owner.onWindowClosing(evt);
        }

    }

}
