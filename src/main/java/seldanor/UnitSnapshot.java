package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

class UnitSnapshot 
{
	@XStreamAsAttribute @XStreamAlias("name")
	String	name;
	@XStreamAsAttribute @XStreamAlias("speed")
	Double	speed;
	
	public UnitSnapshot(EditMode s)
	{
		name  = s.name();
		speed = s.getSpeed();
	}
	
	public UnitSnapshot(String n, Double v)
	{
		name  = n;
		speed = v;
	}
	
    private Object readResolve() 
    {
		EditMode.valueOf(name).initSpeed(speed);
		return this;
    }
}
