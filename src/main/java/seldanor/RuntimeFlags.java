package seldanor;

/** Guard flags read by ConfigXmlHandler and XmlConfigHandler2; left at false/0. */
class RuntimeFlags {
	static boolean flowFlag;
	static int debugLevel;
}
