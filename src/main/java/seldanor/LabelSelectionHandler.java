/*
 * Responds to a click on a visible label by moving the blue selection border from the owner's
 * previously selected label to the clicked one. It then stores the label's number, calls
 * notifyChanged and hides the popup.
 */
package seldanor;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

class LabelSelectionHandler extends MouseAdapter
{
	final SpinnerCalendarPopup owner;

	LabelSelectionHandler(SpinnerCalendarPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseClicked(final MouseEvent e)
	{
		JLabel label = (JLabel)e.getSource();
		
		// Clicks on hidden labels are ignored.
		if (!label.isVisible())
			return;
		
		SpinnerCalendarPopup.selectedLabel(owner).setBorder(new EmptyBorder(1, 1, 1, 1));
		label.setBorder(new LineBorder(Color.blue, 1));
		// The label text must parse as an int or NumberFormatException is thrown, which happens
		// after the borders have already changed.
		SpinnerCalendarPopup.setSelectedValue(owner, Integer.parseInt(label.getText()));
		
		SpinnerCalendarPopup.setSelectedLabel(owner, label);
		SpinnerCalendarPopup.notifyChanged(owner);
		owner.setVisible(false);
	}
}
