package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.jfree.chart.plot.PiePlot;

/**
 * Turns a pie chart one degree at a time while it runs ({@link #start()}, {@link #stop()}).
 */
class PieRotationTimer extends Timer implements ActionListener {

	final PiePlot plot;

	PieRotationTimer(PiePlot plot) {
		super(50, null);
		this.plot = plot;
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		plot.setStartAngle((plot.getStartAngle() + 1) % 360);
	}
}
