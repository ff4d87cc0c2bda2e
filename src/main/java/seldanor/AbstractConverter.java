package seldanor;

/**
 * Turns the items of a combo box into the text shown in its editor and into the texts that
 * typed input is matched against.
 */
public abstract class AbstractConverter {

	/** Converter using each item's toString(). */
	public static final AbstractConverter DEFAULT = new AbstractConverter() {
		@Override
		public String format(Object item) {
			return item == null ? null : item.toString();
		}
	};

	/** The text shown for the item. */
	public abstract String format(Object item);

	/** Every text that stands for the item; the preferred one first. */
	public String[] candidates(Object item) {
		String text = format(item);
		return text == null ? new String[0] : new String[] { text };
	}
}
