/*
 * Keeps the main window's title label, and its frame title while minimized, in step with the Event
 * carried as a property's new value.
 */
package seldanor;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TitleUpdateListener implements PropertyChangeListener
{
	final MainWindow owner;

	TitleUpdateListener(MainWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// A null new value clears the label; any other value must be an Event, or the cast fails.
		owner.titleLabel.setText((evt.getNewValue() != null) ? ((Event) evt.getNewValue()).title : "");
		// The frame title is rewritten only while the window is iconified; otherwise it keeps its
		// current text.
		if ((MainWindow.getInstance().getExtendedState() & Frame.ICONIFIED) != 0)
		{
			MainWindow.getInstance()
					.setTitle((evt.getNewValue() != null)
									  ? MainWindow.baseTitle + TitleUpdateListener.separator + ((Event) evt.getNewValue()).title
									  : MainWindow.baseTitle);
		}
	}

	private static final String separator = "".intern();
}
