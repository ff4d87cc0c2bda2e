package seldanor;

/** Guard flag read by the combo editing code; stays 0. */
class LoopState {
	static int mode;
}
