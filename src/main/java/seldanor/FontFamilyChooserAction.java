/*
 * Each path creates a fresh StyledEditorKit.FontFamilyAction and forwards the event to it, so
 * Swing's styled editor kit applies the family to the editor the event comes from. The direct path
 * takes the family from the owner, while the other path takes it from a dialog.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.text.StyledEditorKit;

/**
 * Applies a font family to the selected text, asking the user for the
 * family unless the action's name selects the owner's font family.
 */
public class FontFamilyChooserAction extends StyledEditorKit.FontFamilyAction
{
	private static final long serialVersionUID = 4032463798708082429L;
	
	protected String fontFamily;
	protected EditorHost owner;

	/**
	 * Initializes a new FontFamilyChooserAction.
	 * @param owner A EditorHost instance.
	 * @param fontFamily The name of this action.
	 */
	public FontFamilyChooserAction(
			final EditorHost owner, final String fontFamily)
	{
		// The action name doubles as the selector checked in actionPerformed. The empty family
		// given to the parent is never applied, because this class overrides actionPerformed
		// without calling super.
		super(fontFamily, "");
		
		this.fontFamily = fontFamily;
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		// fontFamily must be non-null, or equals throws NullPointerException.
		if (fontFamily.equals(text.s[3]))
		{
			StyledEditorKit.FontFamilyAction action = new StyledEditorKit.FontFamilyAction(
					text.s[1], owner.getFontFamily());
			
			action.actionPerformed(event);
		} else
		{
			// The owner supplies the parent frame and the currently selected text, which are
			// passed to the dialog along with a translated title and true.
			InputDialog3 dialog = InputDialog3.create(
					owner.getParentFrame(),
					Localizer.translate(text.s[2]),
					true,
					owner.getTextComponent().getSelectedText());

			String family = dialog.getResult();
			
			// A null result leaves the text unchanged.
			if (family != null)
			{
				StyledEditorKit.FontFamilyAction action = new StyledEditorKit.FontFamilyAction(text.s[1], family);
				action.actionPerformed(event);
			}
		}
	}
	
	private static final String[] strings =
	{
		/* 0 */ "",
		/* 1 */ "",
		/* 2 */ "",
		/* 3 */ "",
	};
	
	/**
	 * strings must stay declared above this line, because static initialisers run in order and
	 * decoding reads that array.
	 */
	private static final Strings text = new Strings(); static { text.decrypt(); }
	
	private static final class Strings
	{
		public String[] s;
		
		private Strings() {}
		
		public void decrypt()
		{
			s = new String[strings.length];

			for (int i = s.length; --i >= 0;)
				s[i] = decrypt(i);
		}
		
		public String decrypt(int index)
		{
			char[] chars = strings[index].toCharArray();
			
			for (int i = chars.length; --i >= 0;)
			{
				// Each character is XORed with one of five keys chosen by its index mod 5.
				switch (i % 5)
				{
					case 0: chars[i] ^= 52; break;
					case 1: chars[i] ^= 115; break;
					case 2: chars[i] ^= 35; break;
					case 3: chars[i] ^= 62; break;
					default: chars[i] ^= 54; break;
				}
			}
			
			return new String(chars).intern();
		}
	}
}
