/*
 * Applies the CSS class chosen in a combo box to the editor pane that fired the action. The class
 * is wrapped under a FONT tag attribute, added to the HTML kit's input attributes for newly typed
 * text, and then merged into the current selection. The action name and the comparison labels come
 * from a static table that is filled once, when the class loads.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public class CssClassAction extends StyledEditorKit.StyledTextAction
{
	/**
	 * This is read on every action. Its selected item is cast to String, so the box must hold only
	 * strings or null.
	 */
	JComboBox classBox;
	
	private static final long serialVersionUID = 5611462070099293349L;

	public CssClassAction(JComboBox classBox) 
	{
		super(strings[0]);
		this.classBox = classBox;
	}

    /**
     * invoked when an action occurs.
     */
    @Override
    public void actionPerformed(ActionEvent e) 
    {
       	if (!isEnabled())
       		return;
        // getEditor can return null when no editor pane is tied to the event, and then nothing is
        // applied.
        JEditorPane editor = getEditor(e);
       	if (editor != null)
       	{       		
            String selectedClass = (String)classBox.getSelectedItem();
            // nothing is applied when no class or the default entry is selected
       		if ((selectedClass == null) || selectedClass.equals(Localizer.translate(strings[1])))
       			return;
       		SimpleAttributeSet classAttribute = new SimpleAttributeSet();
       		// HTML documents record inline elements on character runs as a tag key whose value is
       		// that element's own attribute set, so the class goes inside the FONT entry.
       		classAttribute.addAttribute(HTML.Attribute.CLASS, selectedClass);
       		MutableAttributeSet attributes = new SimpleAttributeSet();
       		attributes.addAttribute(HTML.Tag.FONT, classAttribute);
	        // The cast throws ClassCastException if the kit registered for this content type is
	        // not an HTMLEditorKit.
	        HTMLEditorKit kit = (HTMLEditorKit)editor.getEditorKitForContentType(strings[2]);
	        MutableAttributeSet inputAttrs = kit.getInputAttributes();
	        inputAttrs.addAttributes(attributes);
            // Passing false merges the FONT entry into the selected text's existing attributes
            // instead of replacing them.
            setCharacterAttributes(editor, attributes, false);
       	}
    }
    
    public static boolean flag = false;
    
    private static final String[] strings;
    static
    {
    	String[] stringArray = new String[3];
    	stringArray[0] = decode("");
    	stringArray[1] = decode("");
    	stringArray[2] = decode("");
    	strings = stringArray;
    }

    // XOR-decodes an encrypted constant with a five-value repeating key
    private static String decode(String constant)
    {
    	char[] c = constant.toCharArray();
    	for (int charIndex = 0; charIndex < c.length; charIndex++) {
    		int n5;
    		// The key is picked by position modulo 5. For example, the character at index 7 uses 7
    		// % 5 = 2, which is key 47, and XOR with the same key again restores it.
    		switch (charIndex % 5) {
    			case 0:
    				n5 = 30;
    				break;
    			case 1:
    				n5 = 95;
    				break;
    			case 2:
    				n5 = 47;
    				break;
    			case 3:
    				n5 = 95;
    				break;
    			default:
    				n5 = 126;
    				break;
    		}
    		c[charIndex] = (char)(c[charIndex] ^ n5);
    	}
    	String internedStr = new String(c).intern();
    	return internedStr;
    }
}
