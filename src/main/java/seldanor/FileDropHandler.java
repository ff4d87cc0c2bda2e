package seldanor;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

public class FileDropHandler extends TransferHandler {

	private static final String[] strings;

	// This function determines which actions can be performed
	// on the source component: copying or moving is allowed when
	// the list has rows and at most one row is selected.
	@Override
	public int getSourceActions(JComponent component) {
		if (LogbookModel.getInstance().getRowCount() != 0
				&& JumpSelectionController.selectedRows.length <= 1) {
			return COPY_OR_MOVE;
		}
		return NONE;
	}

	// This function creates the object to be transferred over drag events
	// and on to drop targets: the text of the selected entry.

	@Override
	protected Transferable createTransferable(JComponent component) {
		if (LogbookModel.getInstance().getRowCount() == 0
				|| JumpSelectionController.selectedRows.length > 1) {
			return null;
		}

		return new StringSelection(JumpSelectionController.selectedItems[0].getText());
	}

	@Override
	public boolean canImport(JComponent component, DataFlavor[] flavors) {
		// In this case, allow importing if the object can be interpreted
		// as a File.
		for (DataFlavor flavor : flavors)
			if (flavor.isFlavorJavaFileListType())
				return (true);
		return false;
	}

	@Override
	// This function takes the first dropped file and, if its extension
	// is supported, opens it.
	public boolean importData(JComponent component, Transferable transferable) {
		File file = null;
		if (!transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			return false;
		}
		try {

			component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			file = ((List<File>) transferable.getTransferData(DataFlavor.javaFileListFlavor)).get(0);
			AppLogger.getLogger().fine(strings[1] + file);
			if (!Arrays.asList(AppUtils.getSupportedExtensions()).contains(
					file.getName().toLowerCase()
							.substring(file.getName().lastIndexOf('.') + 1))) {
				UIManager.getLookAndFeel().provideErrorFeedback(component);
				return false;
			}

			if (LogbookModel.getInstance().prepareOpen(false)) {
				LogbookModel.getInstance().openFile(file.getAbsolutePath(), false);
				return true;
			}

			return false;

		} catch (Exception e) {
			AppLogger.getLogger().severe(strings[2] + e);
			AppLogger.getLogger().throwing(strings[3], strings[4], e);

			JOptionPane.showMessageDialog(
					MainWindow.getInstance(),
					strings[6] + (file == null ? "" : file.getAbsolutePath()) + strings[0], strings[5],
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		finally {
			component.setCursor(null);
		}
	}

	// Decodes the string table
	static {
		String[] encoded = { "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char ac[] = encoded[n].toCharArray();
			for (int k = 0; k < ac.length; k++) {
				char temp;
				switch (k % 5) {
				case 0:
					temp = 'x';
					break;

				case 1:
					temp = '`';
					break;

				case 2:
					temp = '$';
					break;

				case 3:
					temp = 'X';
					break;

				default:
					temp = 'V';
					break;
				}
				ac[k] = (char) (ac[k] ^ temp);
			}
			decoded[n] = new String(ac).intern();
		}
		strings = decoded;
	}
}
