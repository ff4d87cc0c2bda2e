/*
 * Places a combo box's popup menu directly under the box on screen, or above it when the menu
 * would run past the bottom of the rectangle computed by ComboBounds. The tracker takes the popup
 * from the combo UI at construction and registers its own listener on it. positionPopupOf is the
 * package-level route into the placement logic, and the static disabled flag, shared by every
 * tracker, switches placement off.
 */
package seldanor;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class ComboPopupTracker
{
    private final JComboBox comboBox;
    private final JPopupMenu popup;
    private final ComboPopupPositioner listener = new ComboPopupPositioner(this);
    private static final String classPrefix;
    public static boolean disabled;

    private ComboPopupTracker(JComboBox combo)
    {
        comboBox = combo;
        // The cast assumes that accessible child 0 of the combo UI is a JPopupMenu; any other
        // child type throws ClassCastException here.
        popup = (JPopupMenu)combo.getUI().getAccessibleChild(comboBox, 0);
        popup.addPopupMenuListener(listener);
    }

    public static ComboPopupTracker create(JComboBox combo)
        throws IllegalArgumentException
    {
        if(combo == null)
            throw new IllegalArgumentException();
        else
            return new ComboPopupTracker(combo);
    }

    private void positionPopup(JComponent popup)
    {
        // Only popups whose class name starts with classPrefix are moved; any other popup keeps
        // its current location.
        if(popup.getClass().getName().indexOf(classPrefix) != 0)
            return;
        Point location = comboBox.getLocationOnScreen();
        int bottom = location.y + comboBox.getHeight();
        Rectangle bounds = (new ComboBounds(comboBox)).computeBounds();
        int menuHeight = popup.getPreferredSize().height;
        if(disabled)
            return;
        // Example: combo top at 500, height 20, menu height 150, bounds from 0 to 600: 500 + 20 +
        // 150 = 670 exceeds 600, so the menu goes to 500 - 150 = 350 and ends at the combo's top.
        if(location.y + comboBox.getHeight() + menuHeight > bounds.y + bounds.height)
            bottom = location.y - menuHeight;
        popup.setLocation(location.x, bottom);
    }

    static void positionPopupOf(ComboPopupTracker tracker, JComponent popup)
    {
        tracker.positionPopup(popup);
    }

    static 
    {
        // Decodes the XOR-obfuscated class name prefix.
        char ac[] = "".toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 114;
                    break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }
        classPrefix = (new String(ac)).intern();
    }
}
