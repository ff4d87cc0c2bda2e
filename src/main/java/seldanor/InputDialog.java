package seldanor;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Dialog that asks the user for a set of named input fields.
 *
 */
public class InputDialog extends JDialog implements PropertyChangeListener
{
	private static final long serialVersionUID = 1932367411983548003L;
	private JOptionPane		  optionPane;
	private Object[]		  components;
	private Hashtable		  fieldMap;
	
	private static final String[] strings;
	
	// The strings are stored masked and unmasked once when the class is loaded.
	static {
		String[] encoded = {
				"c\u001E\u001A;", 
				"~\"\b7", 
				"\u0002&!+", 
				"i2\u000E:&h;", 
				"\u0015ri", 
				"\u0011xr}\u0003\u0002=U?\u0006\f9\\c\u0011\u000f",
				"\u0016~~hBu-\\b\u001C",
				"<wL\u000E3<",
				"\u0016e?g\u0007+7\\@9",
				"\u000e`:xBt<Lc\u001C\u00113R\"\u000e5v_e\u001D"
		};
		strings = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++)
			strings[i] = decode(encoded[i]);
	}
	
	private final Object[]    buttons = new Object[] {
										   Localizer.translate(strings[5]),
										   Localizer.translate(strings[6])
	};

	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 11;
					break;
				case 2:
					key = 64;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 93;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Factory method for this class.
	 * 
	 * @param window
	 * @param fieldNames
	 * @param fieldTypes
	 * @param fieldValues
	 * @param title
	 * @param modal
	 * @return	an instance of <code>InputDialog</code>
	 * @throws	IllegalArgumentException
	 */
	public static InputDialog create(Window window, 
			String[] fieldNames, String[] fieldTypes, String[] fieldValues,
			String title, boolean modal)
	{
		InputDialog dialog;
		
		if (window instanceof Frame)
			dialog = new InputDialog((Frame)window, fieldNames, fieldTypes, fieldValues, title, modal);
		else if (window instanceof Dialog)
			dialog = new InputDialog((Dialog)window, fieldNames, fieldTypes, fieldValues, title, modal);
		else
			throw new IllegalArgumentException(strings[9]);
		
		dialog.pack();
		dialog.setName(dialog.getTitle());
		dialog.setLocation(Settings.getWindowLocation(window, dialog));
		return dialog;
	}
	
	private InputDialog(Dialog owner, 
			String[] fieldNames, String[] fieldTypes, String[] fieldValues, 
			String title, boolean modal)
	{
		super(owner, title, modal);
		buildComponents(fieldNames, fieldTypes, fieldValues);
		buildPane();
	}
	
	private InputDialog(Frame owner, 
			String[] fieldNames, String[] fieldTypes, String[] fieldValues, 
			String title, boolean modal)
	{
		super(owner, title, modal);
		buildComponents(fieldNames, fieldTypes, fieldValues);
		buildPane();
	}
	
	@SuppressWarnings("unchecked")
	private void buildComponents(String[] fieldNames, String[] fieldTypes, String[] fieldValues)
	{
		int i = 0;
		
		fieldMap = new Hashtable();
		components = new Object[fieldNames.length * 2];
		for (String name : fieldNames) {
			String type = fieldTypes[i];
			JComponent input = null;
			
			if (type.equals(strings[2])) {
				input = new JTextField(3);
				if ((fieldValues[i] != null) && (fieldValues[i].length() > 0))
					((JTextField)input).setText(fieldValues[i]);
			} else if (type.equals(strings[1])) {
				input = new JCheckBox();
				if (fieldValues[i] != null)
					((JCheckBox)input).setSelected(fieldValues[i].equals(strings[3]));
			} else if (type.equals(strings[0])) {
				input = new JComboBox();
				if (fieldValues[i] != null) {
					StringTokenizer st = new StringTokenizer(fieldValues[i], "", false);
					while (st.hasMoreTokens())
						((JComboBox)input).addItem(st.nextToken());
				}
			} else {
				input = new JTextField(3);
			} 

			fieldMap.put(name, input);
			components[i * 2] = name;
			components[i * 2 + 1] = input;
			i++;
		}
	}
	
	private void buildPane()
	{
		optionPane = new JOptionPane(components, JOptionPane.QUESTION_MESSAGE, 
				JOptionPane.OK_CANCEL_OPTION, null, buttons, buttons[0]);
		setContentPane(optionPane);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		optionPane.addPropertyChangeListener(this);	
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent e)
	{
		Object source = null, value = null;
		String name = e.getPropertyName();

		if (!isVisible())
		    return;

		source = e.getSource();
		if (source != optionPane)
		    return;

	    if (name.equals(strings[8]) ||
	        name.equals(strings[7])) {
	    	value = optionPane.getValue();
	    	if (value == JOptionPane.UNINITIALIZED_VALUE) {
	    		/* Ignore the pane being reset */
	    		return;
	    	}
	    	setVisible(false);
	    }
	}

	/**
	 * Returns the user input (or default value for the field if a 
	 * setVisible(true) was not called before this method is called.
	 * 
	 * @param fieldName		field name
	 * @return value of the field, or null for an unknown field
	 */
	@SuppressWarnings("deprecation")
	public String getFieldValue(String fieldName)
	{
		Object object = fieldMap.get(fieldName);
		if (object instanceof JTextField)
			return ((JTextField)object).getText();
		if (object instanceof JCheckBox)
			return (((JCheckBox)object).isSelected() ? strings[3] : strings[4]);
		if (object instanceof JComboBox)
			return (String)((JComboBox)object).getSelectedItem();
		return null;
	}
	
	/**
	 * Returns the option chosen by the user as text.
	 */
	public String getOptionValue()
	{
		return optionPane.getValue().toString();
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		if (visible == false)
			Settings.setWindowLocation(this, getLocation());
		super.setVisible(visible);
	}
}
