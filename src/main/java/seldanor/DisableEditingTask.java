package seldanor;

/**
 * Task that calls setEnabled(false) on its owner.
 */
class DisableEditingTask implements Runnable
{
	final LogbookModel owner;

	DisableEditingTask(LogbookModel owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.setEnabled(false);
	}
}
