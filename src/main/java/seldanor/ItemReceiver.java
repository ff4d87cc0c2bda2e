package seldanor;

/**
 * Decides whether a chart takes the jump that was selected in the logbook.
 */
class ItemReceiver {
	/**
	 * A chart follows the selection unless it is picking a value for a setting (then it keeps the
	 * jump the value is picked from).
	 */
	static boolean canAccept(JumpChartPanel chart) {
		return chart.configHolder == null;
	}
}
