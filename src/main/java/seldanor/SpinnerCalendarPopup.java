package seldanor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Calendar popup of the date spinners. In the text field of an attached spinner, F2
 * ({@link SpinnerKeyAdapter}) or the popup trigger ({@link SpinnerMouseHandler}) shows the days of
 * the spinner's month under it; a click on a day ({@link LabelSelectionHandler}) sets the spinner
 * to that day and tells the listeners added with {@link #addListener}. The flag a spinner is
 * attached with says whether its value keeps its time of day (false: the picked day starts at
 * midnight).
 */
class SpinnerCalendarPopup extends JPopupMenu {

    private static final Map<JFormattedTextField, JSpinner> spinners = new HashMap<JFormattedTextField, JSpinner>();
    private static final Map<JFormattedTextField, Boolean> flags = new HashMap<JFormattedTextField, Boolean>();
    private static final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    private final JSpinner spinner;
    private final boolean keepTime;
    private JLabel selectedLabel;
    private int selectedValue;

    private SpinnerCalendarPopup(JSpinner spinner, boolean keepTime) {
        this.spinner = spinner;
        this.keepTime = keepTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime((Date) spinner.getValue());
        selectedValue = calendar.get(Calendar.DAY_OF_MONTH);

        JPanel days = new JPanel(new GridLayout(0, 7, 2, 2));
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            days.add(new JLabel(weekdays[(calendar.getFirstDayOfWeek() - 1 + i) % 7 + 1], SwingConstants.CENTER));
        }
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7; i > 0; i--) {
            days.add(new JLabel());
        }
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            JLabel label = new JLabel(String.valueOf(day), SwingConstants.CENTER);
            label.setBorder(new EmptyBorder(1, 1, 1, 1));
            if (day == selectedValue) {
                label.setBorder(new LineBorder(Color.blue, 1));
                selectedLabel = label;
            }
            label.addMouseListener(new LabelSelectionHandler(this));
            days.add(label);
        }

        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.add(new JLabel(new SimpleDateFormat("MMMM yyyy").format(calendar.getTime()), SwingConstants.CENTER),
                BorderLayout.NORTH);
        panel.add(days, BorderLayout.CENTER);
        add(panel);
    }

    /** Gives the spinner's text field the calendar popup (F2 and the popup trigger). */
    static void attachSpinner(JSpinner spinner, boolean keepTime) {
        JFormattedTextField field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
        spinners.put(field, spinner);
        flags.put(field, keepTime);
        field.addKeyListener(new SpinnerKeyAdapter());
        field.addMouseListener(new SpinnerMouseHandler());
    }

    static void detachSpinner(JSpinner spinner) {
        JFormattedTextField field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
        spinners.remove(field);
        flags.remove(field);
        for (KeyListener listener : field.getKeyListeners()) {
            if (listener instanceof SpinnerKeyAdapter) {
                field.removeKeyListener(listener);
            }
        }
        for (MouseListener listener : field.getMouseListeners()) {
            if (listener instanceof SpinnerMouseHandler) {
                field.removeMouseListener(listener);
            }
        }
    }

    /** The listener is told each time a day is picked in a calendar popup. */
    static void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    static void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** The attached spinners, by their text fields. */
    static Map<JFormattedTextField, JSpinner> getSpinners() {
        return spinners;
    }

    /** The flags the spinners were attached with, by their text fields. */
    static Map<JFormattedTextField, Boolean> getFlags() {
        return flags;
    }

    /** Shows the days of the spinner's month under the spinner. */
    static void showPopup(JSpinner spinner, Boolean keepTime) {
        new SpinnerCalendarPopup(spinner, keepTime).show(spinner, 0, spinner.getHeight());
    }

    static JLabel selectedLabel(SpinnerCalendarPopup popup) {
        return popup.selectedLabel;
    }

    static void setSelectedLabel(SpinnerCalendarPopup popup, JLabel label) {
        popup.selectedLabel = label;
    }

    static void setSelectedValue(SpinnerCalendarPopup popup, int day) {
        popup.selectedValue = day;
    }

    /** Sets the spinner to the picked day and tells the listeners. */
    static void notifyChanged(SpinnerCalendarPopup popup) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime((Date) popup.spinner.getValue());
        calendar.set(Calendar.DAY_OF_MONTH, popup.selectedValue);
        if (!popup.keepTime) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        popup.spinner.setValue(calendar.getTime());
        ChangeEvent event = new ChangeEvent(popup.spinner);
        for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
            listener.stateChanged(event);
        }
    }
}
