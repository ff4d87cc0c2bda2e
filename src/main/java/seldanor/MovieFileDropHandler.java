/*
 * Transfer handler that takes a file list dropped on a component and loads its first file into the
 * owning MovieFrame. On success it can write the path into the selected jump, and it always marks
 * the logbook document dirty. Any failure is logged and shown in an error dialog. The message
 * texts come from a table decoded once at class load.
 */
package seldanor;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;

/** Loads a file dropped onto a component into the owning frame. */
class MovieFileDropHandler extends TransferHandler {
    
	private MovieFrame owner;

	MovieFileDropHandler(MovieFrame owner) {
	    this.owner=owner;
	}

	@Override
	public int getSourceActions(JComponent c) {
        // The component can only receive drops; nothing can be dragged out of it.
        return NONE;
    }

    @Override
	public boolean canImport(JComponent c, DataFlavor[] flavors) {
        // Accepts the drop if any offered flavor is a Java file list, however many files it holds.
        for (DataFlavor flavor: flavors)
            if (flavor.isFlavorJavaFileListType())
                    return true;
        return false;
    }

    @Override
	public boolean importData(JComponent c, Transferable t) {
        if (!t.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
                return false;
        File file = null;
        try {
                c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                List<File> data = (List<File>) t
                                .getTransferData(DataFlavor.javaFileListFlavor);
                // Only the first dropped file is used. An empty list throws here, so file stays
                // null and the error message shows an empty path.
                file = data.get(0);
                AppLogger.getLogger().fine(strings[1] + file);
                owner.loadMovie(file
                                        .getAbsolutePath(), true, 0);
                // When the frame has an owner, the first selected jump takes the path and is
                // marked modified, and only that table row is repainted.
                if (owner.owner != null) {
                    JumpSelectionController.selectedItems[0].setPath(file.getAbsolutePath());
                    JumpSelectionController.selectedItems[0].markModified();
                        LogbookModel.getInstance().fireTableRowsUpdated(
                                        JumpSelectionController.selectedRows[0], JumpSelectionController.selectedRows[0]);
                }
                LogbookDocument.getInstance().markDirty();
                return true;
        } catch (Exception e) {
                AppLogger.getLogger().severe(strings[4] + e);
                // Logger.throwing takes these two texts as the source class and method names.
                AppLogger.getLogger().throwing(strings[0],strings[6],e);
                JOptionPane.showMessageDialog(MovieFrame.getInstance(),
                                strings[3]
                                                + (file == null ? "" : file.getAbsolutePath()) + strings[5],
                                strings[2], JOptionPane.ERROR_MESSAGE);
                return false;
        } finally {
                // Null lets the component inherit its parent's cursor again, on success and on
                // failure alike.
                c.setCursor(null);
        }
	}

	private static final String[] strings;
    
	static
    { String[] encoded = { "", "", "", "", "", "", "" };
      strings = new String[encoded.length];
      for (int n = 0; n < encoded.length; n++)
      { char[] chars = encoded[n].toCharArray();
        int i = 0;
        // XOR with a repeating five-value key
        while (i < chars.length)
        { int key;
          // Each character is XORed with a key chosen by its index modulo 5, so index 7 uses the
          // key of case 2.
          switch (i % 5)
          { case 0:
           key = 36;
           break;
          case 1:
           key = 62;
           break;
         case 2:
           key = 84;
           break;
         case 3:
           key = 115;
           break;
         default:
           key = 6;
          }
          chars[i] ^= key;
          ++i;
        }
        strings[n] = (new String(chars)).intern();
      }
    }
}
