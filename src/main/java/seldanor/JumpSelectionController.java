/*
 * Keeps one controller for the logbook table's selection and acts on it: it inserts a jump after
 * the selected one, removes the selected jumps, and confirms switching off the config's enabled
 * flag. insertEntry and removeSelectedEntries read the static selectedRows and selectedItems
 * arrays, which are not assigned here. Both methods then renumber entries through LogbookModel,
 * call reorder and refresh, and select the affected row in ColumnTablePanel's table. The dialog
 * texts come from the messages array, which is filled once when the class loads. The table must
 * exist before getInstance is first called, because the selectionModel field is read from it
 * during construction.
 */
package seldanor;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;

public class JumpSelectionController
{
	//singleton implementation
	private static JumpSelectionController instance = null;
	
	/**
	 * Row indices of the current selection; removeSelectedEntries reads its first element to pick
	 * the row to select afterwards.
	 */
	public static int[] selectedRows;
	//current selections of the entrys
	public static Jump[] selectedItems;
	/**
	 * The cast to DefaultListSelectionModel makes construction fail with ClassCastException if the
	 * table uses another model type.
	 */
	DefaultListSelectionModel selectionModel = (DefaultListSelectionModel) ColumnTablePanel.getInstance().getTable().getSelectionModel();
	
	private static final String[] messages;
	
	static
	{
		String[] encoded = new String[]
		{
			/* 0 */ "",
			/* 1 */ "",
			/* 2 */ "",
			/* 3 */ "",
			/* 4 */ "",
			/* 5 */ "",
			/* 6 */ "",
			/* 7 */ "",
			/* 8 */ "",
			/* 9 */ "",
			/* 10 */ "",
			/* 11 */ "",
			/* 12 */ "",
			/* 13 */ "",
			/* 14 */ "",
			/* 15 */ "",
			/* 16 */ "",
			/* 17 */ "",
			/* 18 */ ""
		};
		messages = new String[encoded.length];
		for (int k = 0; k < encoded.length; k++)
		{
			// Each entry is decoded once here; the rest of the class reads messages only by fixed
			// indices.
			messages[k] = decode(encoded[k]);
		}
	}
	
	/*
	 * Restores a stored text by xor-ing each character with a rotating mask
	 */
	private static String decode(String encoded)
	{
		// The mask is picked by index modulo 5, so indices 0 and 5 share the same mask, and the
		// decoded result is interned.
		char[] chars = encoded.toCharArray();
		for (int k = 0; k < chars.length; k++)
		{
			int mask;
			switch (k % 5)
			{
				case 0:
					mask = 113;
					break;
				case 1:
					mask = 106;
					break;
				case 2:
					mask = 81;
					break;
				case 3:
					mask = 49;
					break;
				default:
					mask = 91;
					break;
			}
			chars[k] = (char) (chars[k] ^ mask);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Registers a relay on the table's selection model so that selection changes reach this
	 * instance; getInstance creates only one instance.
	 */
	private JumpSelectionController()
	{
		selectionModel.addListSelectionListener(new ListSelectionRelay(this));
	}
		
	/**
	 * Created lazily on the first call; every later call returns the same object.
	 */
	public static JumpSelectionController getInstance()
	{
		if (instance == null)
		{
			instance = new JumpSelectionController();
		}
		return instance;
	}
	
	
	/*
	 * Select last Entry
	 */
	public void selectLastRow()
	{
		// Selects the last row in column 0 and replaces any other selection, since both toggle and
		// extend are false.
		ColumnTablePanel.getInstance().getTable().changeSelection(ColumnTablePanel.getInstance().getTable().getRowCount()-1,0, false, false);
	}
	
	/*
	 *Add Item
	 */
	boolean insertEntry()
	{
		int number;
		// The base number is that of the last selected jump, or the logbook's highest number when
		// nothing is selected.
		if (selectedItems != null && selectedItems[selectedItems.length-1] !=null)
		{
			number = selectedItems[selectedItems.length-1].getNumber();
		}
		else
		{
			number = LogbookModel.getInstance().getHighestNumber();
		}
		
		int next = number + 1;
		int previous = number - 1; 
		
		
		Jump item;
		// The new jump starts as a copy of that last selected jump, so it inherits its fields;
		// without a selection it is a fresh Jump.
		if (selectedItems != null && selectedItems[selectedItems.length-1] != null)
			item = selectedItems[selectedItems.length-1].copy();
		else
			item = new Jump();
		
		// An imported template becomes a manual entry, and its formatted note is dropped.
		if (item.getEditMode() == EditMode.Import)
		{
			item.setEditMode(EditMode.Manual);
			//clear formatted note 
			item.setNoteFormatted(null);
		}
		
		// The new jump takes next (number+1) when that is free; if next is taken but number-1 is
		// free, it takes number-1; only when both are taken is the user asked.
		if (LogbookModel.getInstance().indexOfNumber(next)!=-1)
		{
			if (LogbookModel.getInstance().indexOfNumber(previous)!=-1)
			{
				Object[] options = {messages[15],messages[18],messages[14],messages[5]};
			    int choice = JOptionPane.showOptionDialog(MainWindow.getInstance(), messages[13], messages[12], JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
			    // Option index 3 or closing the dialog aborts without adding anything.
			    if (choice==3 || choice==JOptionPane.CLOSED_OPTION)
			    {
			    	return (false);
			    }
			    else if (choice==1) 
			    {
					// move the following entries up to free the next number
					int free = next;
					// Example for option 1 with number 5 and entries 4 to 7 present: free becomes
					// 8, then 7 moves to 8 and 6 moves to 7, leaving 6 for the new jump. Moving
					// from the top down means each number is held by one item when getItemByNumber
					// looks it up.
					while (LogbookModel.getInstance().indexOfNumber(free)!=-1)
					{
						free++;
					}
					for(int k=free;k>next;k--)
					{
						LogbookModel.getInstance().getItemByNumber(k-1).setNumber(k);
					}
					number = next;
				}
			    else if (choice==0) 
			    {
					// move the current and following entries up to free the current number
					int free = number;
					// Option 0 shifts the run that starts at number itself: with 5, 6 and 7
					// present and 8 free, they become 6, 7 and 8, and the new jump takes 5.
					while (LogbookModel.getInstance().indexOfNumber(free)!=-1)
					{
						free++;
					}
					for(int k=free;k>number;k--)
					{
						LogbookModel.getInstance().getItemByNumber(k-1).setNumber(k);
					}
				}
			    else
			    {
					// first unused number from the current one on
					while (LogbookModel.getInstance().indexOfNumber(number)!=-1)
					{
						// Option 2, the default button, takes the first free number at or above
						// number without moving any entry.
						number++;
					}
			    }
			}
			else 
			{
				number = previous;
			}
		}
		else
		{
			number = next;
		}
		
		
		// Compares the UTC offset of the timestamp's zone with the default zone's offset at the
		// jump's date; only when they differ is the user asked to move the timestamp to the
		// default zone.
		if (!(item.getTimestamp().getTimeZone().getOffset(item.getDate().getTime()) == TimeZone.getDefault().
				getOffset(item.getDate().getTime())))
		{
			if (JOptionPane.showConfirmDialog(MainWindow.getInstance(),messages[17], messages[12],JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
			{
				// The date is cloned before the timestamp is replaced and set back afterwards;
				// setTimeZone keeps the calendar's instant and changes only the zone its fields
				// are read in.
				Date date = (Date)item.getDate().clone();
				Calendar calendar = (Calendar)item.getTimestamp().clone();
				calendar.setTimeZone(TimeZone.getDefault());
				item.setTimestamp(calendar);
				item.setDate(date);
			}
		}
		item.setNumber(number);
		item.touch();
		LogbookModel.getInstance().addItem(item);
		AppLogger.getLogger().finest(messages[16] + number);
		// reorder and refresh run after the add so that the view row looked up below includes the
		// new entry; the current column stays selected.
		LogbookModel.getInstance().reorder();
		LogbookModel.getInstance().refresh();
		
		ColumnTablePanel.getInstance().getTable().changeSelection(LogbookModel.getInstance().toViewRow(LogbookModel.getInstance().indexOfNumber(number)),
				ColumnTablePanel.getInstance().getTable().getSelectedColumn(), false, false);
		
		
		return (true);
	}
	
	/*
	 * Delete Item
	 */
	boolean removeSelectedEntries()
	{
		// check stays 1 when the selection matches the numbers from collectNumbers and becomes -1
		// otherwise, which makes the user choose below.
		int check = 1;
		// Works on copies, so the sort and the loops below use a fixed snapshot. Both static
		// arrays must be non-null and hold at least one jump, because items[0] is read later.
		int [] rows = Arrays.copyOf(selectedRows,selectedRows.length);
		Jump[] items = Arrays.copyOf(selectedItems, selectedItems.length);
		Vector<Integer> numbers = LogbookModel.getInstance().collectNumbers(messages[9],true,true,true, true);
		//check if rows are in order if not we have to ask later what to delete.
		Arrays.sort(items);
		
		for(int k=0; k<items.length;k++)
		{
			// The sorted items are compared from the end against numbers in order, so item
			// length-1 is checked against numbers.get(0), and so on. numbers must hold at least as
			// many entries as items, or get throws; != unboxes the Integer and compares values.
			if (items[items.length-1-k].getNumber() != numbers.get(k))
			{
				check = -1;
				break;
			}
		}	
		
		// Without a dialog, choice stays 1, so entries are removed without closing the gaps they
		// leave.
		int choice = 1;
		if (check != 1)
		{
			String list = new StringBuilder().append(items.length>1?"":"").append(items.length>3?messages[6]:" ").toString();
			
			// Joins the numbers with messages[7], using messages[4] after every ninth one (k%9==8,
			// so after positions 8, 17 and so on). More than three items put messages[6] before
			// the list and a newline after it.
			for(int k=0; k<items.length;k++)
			{
				list = list + items[k].getNumber();
				if (k<items.length-1)
				{
					list = list + (k%9==8?messages[4]:messages[7]);
				}
			}
			list = new StringBuilder().append(list).append((items.length>3?"\n" :"")).toString();
			
			Object[] options = new Object[] {messages[3],messages[10],messages[5]};
		    choice = JOptionPane.showOptionDialog(MainWindow.getInstance(),messages[2]+list +messages[11] + (items.length>3?"\n" :""),messages[2],JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
		    
		    // Option 2 or closing the dialog cancels; option 0 removes and closes the gaps, and
		    // option 1 only removes.
		    if (choice==2|| choice==JOptionPane.CLOSED_OPTION)
		    {
		    	return false;
		    }
		}
		
		
		Jump last = items[0];
		for(int k=0; k<items.length;k++)
		{
			last = items[k];
			AppLogger.getLogger().info(messages[8] + last.getNumber());
			LogbookModel.getInstance().removeItem(last);
			// Closing the gap moves the run of consecutive numbers directly above the removed one
			// down by one. Example: removing 5 with 6 and 7 present and 8 free gives end 7, and 7
			// and 6 are renumbered to 6 and 5.
			if (choice==0)
			{
				// close the gap left by the removed entry
				int end = last.getNumber()+1;
				while (LogbookModel.getInstance().indexOfNumber(end)!=-1)
				{
					end++;
				}
				end--;
				for(; end>last.getNumber(); end--)
				{
					LogbookModel.getInstance().getItemByNumber(end).setNumber(end-1);
				}
			}
		}

		// After removal, the last removed number stays selected if it is still in use, as after
		// gap closing. Otherwise the jump now at the first selected row is chosen, or failing that
		// the one just above it.
		int selectNumber = last.getNumber();
		if (LogbookModel.getInstance().indexOfNumber(last.getNumber()) == -1)
		{	
			if (LogbookModel.getInstance().toViewRow(rows[0]) != -1)
			{
				selectNumber = LogbookModel.getInstance().getJump(rows[0]).getNumber();
			}
			else if (LogbookModel.getInstance().toViewRow(rows[0]-1) != -1)
			{
				selectNumber = LogbookModel.getInstance().getJump(rows[0]-1).getNumber();
			}
		}
		
		// reorder and refresh come before the lookup so that the view row matches the changed
		// logbook.
		LogbookModel.getInstance().reorder();
		LogbookModel.getInstance().refresh();
		ColumnTablePanel.getInstance().getTable().changeSelection(LogbookModel.getInstance().toViewRow(LogbookModel.getInstance().indexOfNumber(selectNumber)),ColumnTablePanel.getInstance().getTable().getSelectedColumn(), false, false);
		
		return (true);
	}	

	/*
	 * Asks for confirmation while the context is enabled
	 */
	boolean confirmDisable()
	{
		boolean enabled = Config.getInstance().isEnabled();
		
		// Returns true only when the flag was on and the user chose Yes; when it was already off,
		// no dialog appears and false is returned.
		if (enabled)
		{	
			// The flag is cleared before asking, so apply runs with it off on Yes; any other
			// answer, including closing the dialog, turns it back on.
			Config.getInstance().setEnabled(false);
			if (JOptionPane.showOptionDialog(MainWindow.getInstance(), messages[0], messages[1], JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,null,null,null) == JOptionPane.YES_OPTION)
			{
				Config.getInstance().apply();
				enabled = true;
			}
			else
			{
				Config.getInstance().setEnabled(true);
				enabled = false;
			}
		}
		return (enabled);
	}
}
