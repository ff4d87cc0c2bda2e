/*
 * Re-enables the logbook model, then puts the main window into a busy state and rebuilds its title
 * from the base title plus profile-dependent parts. Each singleton is checked before use, and
 * every step after a missing one is skipped.
 */
package seldanor;

class TitleRefreshTask implements Runnable
{
	final SettingsDialog2 owner;

	TitleRefreshTask(SettingsDialog2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (LogbookModel.getInstance() == null)
		{
			return;
		}

		LogbookModel.getInstance().setEnabled(true);

		if (MainWindow.getInstance() == null)
		{
			return;
		}

		// Progress display and UI lock are switched on here and are not released by this method.
		MainWindow.getInstance().showProgress(true);
		MainWindow.getInstance().lockUi(true);
		// With a profile, the values stored under labels[2] and labels[4] are each appended after
		// their prefixes labels[1] and labels[3], but only when non-empty. The labels[4] lookup
		// has no default, so it is also null-checked. Without a profile, labels[5] is appended
		// instead.
		MainWindow.getInstance().setTitle(TitleRefreshTask.labels[0] + MainWindow.baseTitle
												  + ((Manager.getInstance().hasProfile())
										? (((!Manager.getInstance().getString(TitleRefreshTask.labels[2], "").isEmpty())
								? (TitleRefreshTask.labels[1] + Manager.getInstance()
																		.getString(TitleRefreshTask.labels[2])) : "")
												   + (((Manager.getInstance()
														   .getString(TitleRefreshTask.labels[4])) != null)
						&& (!Manager.getInstance()
																	   .getString(TitleRefreshTask.labels[4]).isEmpty())
								? (TitleRefreshTask.labels[3]
								+ Manager.getInstance().getString(TitleRefreshTask.labels[4]) + "")
								: ""))
										: TitleRefreshTask.labels[5]));
	}

	private static final String[] labels;

	/**
	 * Fills the six labels in index order; the pre-increment makes the first write land at index
	 * 0.
	 */
	static
	{
		String[] temp = new String[6];
		int cycle = -1;
		temp[++cycle] = "".intern();
		temp[++cycle] = "".intern();
		temp[++cycle] = "".intern();
		temp[++cycle] = "".intern();
		temp[++cycle] = "".intern();
		temp[++cycle] = "".intern();
		labels = temp;
	}
}
