package seldanor;

import com.l2fprod.common.swing.JTipOfTheDay;

/**
 * Keeps the index of the next tip of the day: a TipCycleListener on the main window's tips
 * stores it when the shown tip changes.
 */
class TipHost2 {

	final MainWindow host;

	TipHost2(MainWindow host) {
		this.host = host;
		host.tipOfTheDay.addPropertyChangeListener(JTipOfTheDay.CURRENT_TIP_CHANGED_KEY, new TipCycleListener(this));
	}
}
