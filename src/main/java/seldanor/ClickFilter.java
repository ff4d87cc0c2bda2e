package seldanor;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

class ClickFilter implements AWTEventListener
{
	final MouseEventRouter owner;

	private ClickFilter( MouseEventRouter owner )
	{
		this.owner = owner;
	}

	// mouse events from the watched component are offered to the router first;
	// handled ones are consumed, the rest are passed on
	@Override
	public void eventDispatched( AWTEvent awtEvent )
	{
		boolean flag = MouseEventRouter.flag;
		Object target = MouseEventRouter.getTargetWindow( owner );
		if( !flag )
		{
			if( target == null )
				return;
			target = awtEvent.getSource();
		}
		if( target == MouseEventRouter.getWatchedComponent( owner ) )
		{
			MouseEvent event = (MouseEvent)awtEvent;
			boolean redirected = owner.redirectEvent( event );
			if( !flag && redirected )
			{
				event.consume();
				return;
			}
			MouseEventRouter.setLastEvent( owner, event );
		}
	}
}
