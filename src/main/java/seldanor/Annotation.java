package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * A text placed on a curve's chart at a time (x) and an altitude (y).
 */
public class Annotation {
	@XStreamAsAttribute
	public double x;
	@XStreamAsAttribute
	public double y;
	@XStreamAsAttribute
	public String text;

	public Annotation(double x, double y, String text) {
		this.x = x;
		this.y = y;
		this.text = text;
	}
}
