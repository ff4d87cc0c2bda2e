/*
 * Watches the column model of a ColumnTablePanel and acts only on column moves, passing the old
 * and new view index to HeaderRendererFactory.moveColumn; the other events are ignored.
 */
package seldanor;

/**
 * ColumnModelListener: Column model listener of a ColumnTablePanel,
 * propagates column moves.
 */
class ColumnModelListener
    implements javax.swing.event.TableColumnModelListener
{
    ColumnModelListener(ColumnTablePanel owner)
    {
        this.owner = owner;
    }

    public void columnAdded(javax.swing.event.TableColumnModelEvent e)
    {
    }

    public void columnRemoved(javax.swing.event.TableColumnModelEvent e)
    {
    }

    public void columnSelectionChanged(javax.swing.event.ListSelectionEvent e)
    {
    }

    public void columnMoved(javax.swing.event.TableColumnModelEvent e)
    {
        // Dragging a column fires columnMoved repeatedly, with equal indexes until it crosses a
        // neighbour; those calls are skipped.
        if (e.getFromIndex() != e.getToIndex()) {
        	HeaderRendererFactory.getInstance().moveColumn(
        			e.getFromIndex(), e.getToIndex());
        }
    }

    public void columnMarginChanged(javax.swing.event.ChangeEvent e)
    {
    }

    final ColumnTablePanel owner;
}
