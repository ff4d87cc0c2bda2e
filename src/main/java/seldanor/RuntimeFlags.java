package seldanor;

/** Guard flags read by ConfigXmlHandler and GpxSegmentHandler; left at false/0. */
class RuntimeFlags {
	static boolean flowFlag;
	static int debugLevel;
}
