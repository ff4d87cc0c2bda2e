package seldanor;

/**
 * Task that calls setEnabled(false) on its owner.
 */
class HidePanelTask implements Runnable
{
	final TableModels owner;

	HidePanelTask(TableModels owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.setEnabled(false);
	}
}
