package seldanor;

import javax.swing.Icon;

/** Holds the drop-down arrow icon that selector combos and {@link SeparatedIcon} share. */
final class SelectorArrowIcon {
	private static Icon arrowIcon;

	static Icon arrowIcon() {
		return arrowIcon;
	}

	static void setArrowIcon(Icon icon) {
		arrowIcon = icon;
	}
}
