package seldanor;

import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComboBox;

/**
 * The part of the screen a combo box's popup may use: the bounds of the combo's screen
 * without the task bars and docks.
 */
class ComboBounds {

	private final JComboBox comboBox;

	ComboBounds(JComboBox comboBox) {
		this.comboBox = comboBox;
	}

	Rectangle computeBounds() {
		GraphicsConfiguration configuration = comboBox.getGraphicsConfiguration();
		if (configuration == null)
			return new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		Rectangle bounds = configuration.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(configuration);
		return new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
				bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
	}
}
