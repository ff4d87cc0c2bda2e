/*
 * A Swing Timer that is its own listener. On each tick it adds the delay to elapsed and publishes
 * elapsed seconds to owner.positionModel.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class PlaybackTimer extends Timer implements ActionListener
{
	private MainWindow3 owner;
	private int elapsed = 0;
	private int loopLength;
	private int delay;

	PlaybackTimer( MainWindow3 owner, int delay )
	{
		super( delay, null );
		this.owner = owner;
		this.delay = delay;
		// The loop length is one tick's delay until setLoopLength is called.
		loopLength = delay;
		addActionListener(this);
	}

	public void setLoopLength( double loopLength )
	{
		// Takes seconds and stores whole milliseconds, truncating, so 2.5 becomes 2500.
		this.loopLength = (int)(loopLength * 1000);
	}

	public void setElapsed( double elapsed )
	{
		this.elapsed = (int)(elapsed * 1000);
	}

	public void reset()
	{
		elapsed = 0;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		elapsed += delay;
		// Only in mode 0 does it wrap. With a delay of 100 and a loop of 250, elapsed goes 100,
		// 200, then 300, which exceeds 250 and becomes 0.
		if (Config.mode == 0 && elapsed > loopLength)
			elapsed = 0;
		owner.positionModel.setValue( elapsed / 1000.0 );
	}

}
