package seldanor;

/** The two texts and two flags that XmlConfigHandler reads from an element. */
public class ParseResult {
	public String firstText;
	public String secondText;
	public boolean firstFlag;
	public boolean secondFlag;
}
