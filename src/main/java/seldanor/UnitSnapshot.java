/*
 * XStream record of an EditMode's name and speed, stored as attributes; reading it back restores
 * that speed onto the matching enum constant.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

class UnitSnapshot 
{
	@XStreamAsAttribute @XStreamAlias("name")
	String	name;
	@XStreamAsAttribute @XStreamAlias("speed")
	Double	speed;
	
	public UnitSnapshot(EditMode mode)
	{
		name  = mode.name();
		speed = mode.getSpeed();
	}
	
	public UnitSnapshot(String modeName, Double modeSpeed)
	{
		name  = modeName;
		speed = modeSpeed;
	}
	
    private Object readResolve() 
    {
		// valueOf throws IllegalArgumentException for a name matching no constant.
		EditMode.valueOf(name).initSpeed(speed);
		return this;
    }
}
