package seldanor;

import com.l2fprod.common.swing.JTipOfTheDay;

/**
 * Watches the main window's tips of the day: its TipCycleListener stores the index of the next
 * tip (Settings.selectTip) when the shown tip changes.
 */
class TipIndexWatcher {

	final MainWindow host;

	TipIndexWatcher(MainWindow host) {
		this.host = host;
		host.tipOfTheDay.addPropertyChangeListener(JTipOfTheDay.CURRENT_TIP_CHANGED_KEY, new TipCycleListener(this));
	}
}
