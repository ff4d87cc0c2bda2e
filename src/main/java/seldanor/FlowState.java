package seldanor;

/** Guard flag read by Itinerary; left at 0. */
class FlowState {
	static int mode;
}
