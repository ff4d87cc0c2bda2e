/*
 * Forwards each resize event to the static RecordEditorDialog.onComponentResized, passing along
 * the dialog given at construction.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeHandler extends ComponentAdapter
{
	final RecordEditorDialog owner;

	ComponentResizeHandler(RecordEditorDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		RecordEditorDialog.onComponentResized(owner, e);
	}
}
