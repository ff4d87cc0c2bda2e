/*
 * Listens for property changes and passes a tip index to Settings.selectTip. In mode 0 it reacts
 * only to the property named in propertyName and selects the tip after the new value, wrapping at
 * the tip count.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TipCycleListener implements PropertyChangeListener
{
	final TipIndexWatcher owner;

	TipCycleListener( TipIndexWatcher owner )
	{
		this.owner = owner;
	}

	// passes on the index after the new value, wrapped at the tip count
	@Override
	public void propertyChange( PropertyChangeEvent e )
	{
		// next is 1 on a name match and 0 otherwise. Outside mode 0 it is passed on as-is.
		int next = propertyName.equals( e.getPropertyName() ) ? 1 : 0;
		if( Settings.mode == 0 )
		{
			if( next == 0 )
				return;
			// With 5 tips and a new value of 4, this gives 0. A tip count of zero makes the modulo
			// throw ArithmeticException.
			next = ((Integer)e.getNewValue() + 1) % owner.host.tipOfTheDay.getModel().getTipCount();
		}
		Settings.selectTip( next );
	}
	private static final String propertyName;
	static {
		char[] chars = "".toCharArray();
		for( int k = 0, len = chars.length; k < len; ++k )
			chars[ k ] ^= ( k % 5 == 0 ? 0x7c :
				k % 5 == 1 ? 0x74 :
				k % 5 == 2 ? 0x2f :
				k % 5 == 3 ? 0x2a :
					0x2a );
		String decoded = new String( chars ).intern();
		propertyName = decoded;
	}

}
