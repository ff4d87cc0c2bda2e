/*
 * Lets the user turn the map view by acting on the compass layer. On the action named by keys[1]
 * it records the picked heading and the orbit view's current heading. On keys[2] it turns the view
 * by how far the picked heading has moved, and keys[3] clears the start. startHeading being
 * non-null marks a turn in progress between these calls. When Config.controlFlag is nonzero, only
 * the keys[1] check and its reset run.
 */
package seldanor;

import gov.nasa.worldwind.event.SelectEvent;
import gov.nasa.worldwind.event.SelectListener;
import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.layers.CompassLayer;

class CompassSelectListener implements SelectListener {

	final WorldWindPanel owner;
	/**
	 * Heading picked at the first action; null while no turn is active.
	 */
	Angle startHeading;
	/**
	 * The view's heading when the turn began; new headings are computed from it.
	 */
	Angle currentHeading;
	private static final String[] keys;
	
	static {
		String[] array = new String[4];
		array[0] = decode("");
		array[1] = decode("");
		array[2] = decode("");
		array[3] = decode("");
		keys = array;
	}

	// Strings are stored XOR-encoded with a repeating five-value key.
	static String decode(String data) {
		char[] dataChars = data.toCharArray();
		for(int i = 0; i < dataChars.length; i++)
			dataChars[i] = (char)(dataChars[i] ^ switch0(i));
		return (new String(dataChars)).intern();
	}

	/**
	 * Returns the key value for position i, cycling every five characters; index 7, for example,
	 * uses case 2.
	 */
	static int switch0(int i) {
		switch(i % 5) {
		default:
			return 66;

		case 0: // '\0'
			return 74;

		case 1: // '\001'
			return 49;

		case 2: // '\002'
			return 60;
		case 3: // '\003'
			return 116;
		}
	}

	CompassSelectListener(WorldWindPanel panel) {
		owner = panel;
		startHeading = null;
		currentHeading = null;
	}

	public void selected(SelectEvent event) {
		// When the flag is set, the compass checks are skipped and the top object itself is cast
		// to Angle.
		boolean flag = Config.controlFlag != 0;
		Object topObject = event.getTopObject();
		if(!flag) {
			if(!(topObject instanceof CompassLayer))
				return;
			// The heading comes from the picked object's value under keys[0], not from the layer.
			topObject = event.getTopPickedObject().getValue(keys[0]);
		}
		Angle heading = (Angle)topObject;
		boolean matches = event.getEventAction().equals(keys[1]);
		if(!flag) {
			// Only the first matching action of a turn sets the start; later ones fall through to
			// the checks below.
			if(matches && startHeading == null) {
				startHeading = heading;
				currentHeading = WorldWindPanel.getOrbitView(owner).getHeading();
				return;
			}
			matches = event.getEventAction().equals(keys[2]);
			if(matches && startHeading != null) {
				// Moving the pointer by +20° from a start of 30° with the view at 10° gives 10 -
				// 20 = -10, wrapped to 350.
				double delta = heading.degrees - startHeading.degrees;
				double headingDegrees = currentHeading.degrees - delta;
				if(headingDegrees < 0.0D) {
					headingDegrees += 360D;
				}
				// Animations are stopped first so a running one does not override the heading set
				// next.
				WorldWindPanel.getOrbitView(owner).stopAnimations();
				WorldWindPanel.getOrbitView(owner).setHeading(Angle.fromDegrees(headingDegrees));
				return;
			}
			matches = event.getEventAction().equals(keys[3]);
		}
		if(matches)
			startHeading = null;

		return;
	}
}
