/*
 * Collects one or two short text values and up to three check-box choices from the user through a
 * JOptionPane with two localized buttons. createDialog picks the Frame or Dialog constructor to
 * match the parent, builds the pane in initComponents, places the dialog with Settings and shows
 * it. propertyChange reacts to the pane's value changes while the dialog is visible: the chosen
 * button decides whether the field and box states are copied into the result fields or cleared,
 * and then the dialog hides. Hiding stores the dialog's location back into Settings, and callers
 * read the results through the getters.
 */
package seldanor;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class InputDialog2 extends JDialog implements PropertyChangeListener
{

    /**
     * A parent that is neither a Frame nor a Dialog, including null, makes the method throw
     * IllegalArgumentException. For a modal dialog, show blocks until the dialog is hidden, so the
     * getters can be read as soon as this method returns.
     */
    public static InputDialog2 createDialog(Window parent, String title, boolean modal, boolean hasSecondValue, boolean defaultFirstCheckBoxSelected, boolean defaultSecondCheckBoxSelected)
    {
        InputDialog2 dialog;
        if (parent instanceof Frame)
        {
            dialog = new InputDialog2((Frame) parent, title, modal, hasSecondValue, defaultFirstCheckBoxSelected,
                    defaultSecondCheckBoxSelected);
        }
        else if (parent instanceof Dialog)
        {
            dialog = new InputDialog2((Dialog) parent, title, modal, hasSecondValue, defaultFirstCheckBoxSelected,
                    defaultSecondCheckBoxSelected);
        }
        else
        {
            throw new IllegalArgumentException(strings[9]);
        }
        // Packing first gives the dialog its real size before Settings computes a location for it.
        dialog.pack();
        dialog.setName(dialog.getTitle());
        dialog.setLocation(Settings.getWindowLocation(parent, dialog));
        dialog.show();
        dialog.firstField.requestFocus();
        return dialog;
    }
    /**
     * Events are handled only when they come from this pane.
     */
    JOptionPane optionPane;

    private InputDialog2(Frame frame, String title, boolean modal, boolean hasSecondValue, boolean defaultFirstCheckBoxSelected, boolean defaultSecondCheckBoxSelected)
    {
        super(frame, title, modal);
        initComponents(hasSecondValue, defaultFirstCheckBoxSelected, defaultSecondCheckBoxSelected);
    }

    private InputDialog2(Dialog dialog, String title, boolean modal, boolean hasSecondValue, boolean defaultFirstCheckBoxSelected, boolean defaultSecondCheckBoxSelected)
    {
        super(dialog, title, modal);
        initComponents(hasSecondValue, defaultFirstCheckBoxSelected, defaultSecondCheckBoxSelected);
    }

    /**
     * Both text fields and all three boxes are always created, so propertyChange can read any of
     * them without null checks. With a second value the pane shows seven entries: label, field,
     * label, field, third box, first box, second box. Without one it shows four entries and leaves
     * out the second field and the third box.
     */
    private void initComponents(boolean hasSecondValue, boolean defaultFirstCheckBoxSelected, boolean defaultSecondCheckBoxSelected)
    {
        hasSecondField = hasSecondValue;
        Object[] content;
        // Create an array of the text and components to be displayed.
        // Create an array specifying the number of dialog buttons
        // and their text.
        firstField = new JTextField(3);
        secondField = new JTextField(3);
        firstCheckBox = new JCheckBox(Localizer.translate(strings[8]), defaultFirstCheckBoxSelected);
        secondCheckBox = new JCheckBox(Localizer.translate(strings[7]), defaultSecondCheckBoxSelected);
        thirdCheckBox = new JCheckBox(Localizer.translate(strings[6]), false);
        buttons = new Object[]
                {
                        Localizer.translate(strings[5]),
                        Localizer.translate(strings[4])
                };
        if (hasSecondValue)
        {
            content = new Object[]
                    {
                            Localizer.translate(strings[3]), firstField,
                            Localizer.translate(strings[2]), secondField,
                            thirdCheckBox, firstCheckBox, secondCheckBox
                    };
        }
        else
        {
            content = new Object[4];
            content[0] = Localizer.translate(strings[3]);
            content[1] = firstField;
            content[2] = firstCheckBox;
            content[3] = secondCheckBox;
        }
        // Because custom buttons are passed, getValue later returns one of the button strings.
        // buttons[0] is the default button.
        optionPane = new JOptionPane(content, JOptionPane.QUESTION_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION, null,
                buttons, buttons[0]);
        setContentPane(optionPane);
        // Closing the window does not dispose it directly; the close is left to the registered
        // adapter.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new ValueInputDialogCloseAdapter(this));
        // Register an event handler that reacts to option pane state changes.
        optionPane.addPropertyChangeListener(this);
    }

    /*
     * Instead of directly closing the window, we're going to change the
     * JOptionPane's value property.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        String prop = e.getPropertyName();
        // Changes from other sources, or arriving while the dialog is hidden, are ignored.
        if ((this.isVisible()) && (e.getSource() == this.optionPane))
        {
            if ((prop.equals(strings[0])) || (prop.equals(strings[1])))
            {
                Object value = optionPane.getValue();
                // The reset below fires another change back into this method, and this return ends
                // that second pass.
                if (value == JOptionPane.UNINITIALIZED_VALUE)
                {
                    // ignore reset
                    return;
                }

                // Reset the JOptionPane's value.
                // If you don't do this, then if the user
                // presses the same button next time, no
                // property change event will be fired.
                optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);

                // Only the first button counts as accept; any other value, such as the second
                // button, clears the results.
                if (value.equals(buttons[0]))
                {
                    firstValue = firstField.getText();
                    firstChecked = firstCheckBox.isSelected();
                    secondChecked = secondCheckBox.isSelected();
                    // In one-value mode the second text and the third box are not read, so they
                    // keep their earlier values.
                    if (hasSecondField)
                    {
                        secondValue = secondField.getText();
                        thirdChecked = thirdCheckBox.isSelected();
                    }
                    this.setVisible(false);
                }
                else
                { // user closed dialog or clicked cancel
                    // Clearing here means a cancel always leaves null texts and false flags, even
                    // after an earlier accept.
                    firstValue = null;
                    secondValue = null;
                    firstChecked = false;
                    secondChecked = false;
                    thirdChecked = false;
                    this.setVisible(false);
                }
            }
        }
    }

    /**
     * Returns null until the first button has been pressed.
     */
    public String getFirstValue()
    {
        return firstValue;
    }

    public String getSecondValue()
    {
        return secondValue;
    }

    public boolean isFirstChecked()
    {
        return firstChecked;
    }

    public boolean isSecondChecked()
    {
        return secondChecked;
    }

    public boolean isThirdChecked()
    {
        return thirdChecked;
    }

    @Override
    public void setVisible(boolean b)
    {
        // Only hiding stores the location; showing passes straight through.
        if (b == false)
        {
            // hiding
            Settings.setWindowLocation(this, getLocation());
        }
        super.setVisible(b);
    }
    private String firstValue = null;
    private String secondValue = null;
    private boolean firstChecked = false;
    private boolean secondChecked = false;
    private boolean thirdChecked = false;
    /**
     * Set once in initComponents; it decides which results propertyChange reads.
     */
    private boolean hasSecondField;
    // Create and initialize the buttons.
    private Object[] buttons;
    private JTextField firstField;
    private JTextField secondField;
    private JCheckBox firstCheckBox;
    private JCheckBox secondCheckBox;
    private JCheckBox thirdCheckBox;
    private static final long serialVersionUID = 4401639514620015244L;
    /**
     * Indexes 0 and 1 are the property names compared in propertyChange, 2 to 8 are translation
     * keys for labels and buttons, and 9 is the exception message.
     */
    private static final String strings[];

    static
    {
        // Each entry is decoded once, when the class loads.
        strings = new String[]
                {
                        decode(""), decode(""), decode(""), decode(""), decode(""),
                        decode(""), decode(""), decode(""), decode(""), decode("")
                };
    }

    // Undoes the xor obfuscation of a string constant.
    private static String decode(String encoded)
    {
        // Each character is XORed with decodeKey of its position, so applying decode twice gives
        // back the input. Because the length-1 branch handles index 0 and the loop then starts at
        // 1, the result is the same as running the loop alone.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        if (length == 1)
        {
            chars[index] = (char) (chars[index] ^ decodeKey(index));
            index++;
        }
        while (index < length)
        {
            chars[index] = (char) (chars[index] ^ decodeKey(index));
            index++;
        }
        // Interning returns the pooled instance for equal text.
        return new String(chars).intern();
    }

    /**
     * The key repeats every five positions. For example, position 7 gives 7 % 5 = 2, which selects
     * 27, the same key as position 2.
     */
    private static char decodeKey(int position)
    {
        switch (position % 5)
        {
            case 0:
                return 61;
            case 1:
                return 102;
            case 2:
                return 27;
            case 3:
                return 62;
            default:
                return 52;
        }
    }
}
