/*
 * Opens the owning ColumnTablePanel's popup menu on the table header at the mouse position, then
 * passes the same point to the panel's column-menu routine and consumes the event.
 */
package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableHeaderPopupListener extends MouseAdapter
{

    @Override
    public void mousePressed(MouseEvent mouseevent)
    {
        // Checked on both press and release because platforms differ on which of the two is the
        // popup trigger.
        if(mouseevent.isPopupTrigger())
        {
            owner.popupMenu.show(ColumnTablePanel.accessTable(owner).getTableHeader(), mouseevent.getPoint().x, mouseevent.getPoint().y);
            ColumnTablePanel.accessShowColumnMenu(owner, ColumnTablePanel.accessTable(owner).getTableHeader(), mouseevent.getPoint().x, mouseevent.getPoint().y);
            mouseevent.consume();
        }
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent)
    {
        if(mouseevent.isPopupTrigger())
        {
            owner.popupMenu.show(ColumnTablePanel.accessTable(owner).getTableHeader(), mouseevent.getPoint().x, mouseevent.getPoint().y);
            ColumnTablePanel.accessShowColumnMenu(owner, ColumnTablePanel.accessTable(owner).getTableHeader(), mouseevent.getPoint().x, mouseevent.getPoint().y);
            mouseevent.consume();
        }
    }

	final ColumnTablePanel owner;

	TableHeaderPopupListener(ColumnTablePanel owner)
    {
		this.owner = owner;
    }
}
