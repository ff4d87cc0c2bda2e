package seldanor;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

class ClickFilter implements AWTEventListener
{
	final MouseEventRedirector owner;

	ClickFilter( MouseEventRedirector owner )
	{
		this.owner = owner;
	}

	// mouse events from the watched component are offered to the router first;
	// handled ones are consumed, the rest are passed on
	@Override
	public void eventDispatched( AWTEvent awtEvent )
	{
		boolean flag = MouseEventRedirector.enabled;
		Object target = MouseEventRedirector.getTargetWindow( owner );
		if( !flag )
		{
			if( target == null )
				return;
			target = awtEvent.getSource();
		}
		if( target == MouseEventRedirector.getTargetComponent( owner ) )
		{
			MouseEvent event = (MouseEvent)awtEvent;
			boolean redirected = owner.redirectEvent( event );
			if( !flag && redirected )
			{
				event.consume();
				return;
			}
			MouseEventRedirector.setLastEvent( owner, event );
		}
	}
}
