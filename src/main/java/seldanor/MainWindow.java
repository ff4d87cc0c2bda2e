package seldanor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;

import com.install4j.api.launcher.StartupNotification;
import com.l2fprod.common.swing.JTipOfTheDay;
import com.l2fprod.common.swing.tips.DefaultTip;
import com.l2fprod.common.swing.tips.DefaultTipModel;

/**
 * The main window: the jump table and the navigation tree, menus and a toolbar from which every
 * window of the program opens, the title and the status line, the tip of the day and the busy
 * overlay. {@link #main(String[])} starts the program; a document named at the start (or handed
 * over later by the launcher) is opened with the log file loader.
 * <p>
 * Every menu and toolbar entry fires a command; {@link #handleAction} runs the command's job
 * from the table of commands built in {@link #wireCommands()}.
 */
@SuppressWarnings("serial")
public class MainWindow extends JFrame {

	// ---- product

	public static final String productName = "Seldanor";
	/** The version's four numbers (major, minor, release, a fourth one or 0), as the update check sends them. */
	public static final int productVersion = 1;
	public static final int productBuild = 0;
	public static final int productEdition = 0;
	public static final int productLanguage = 0;
	static final String subtitleStart = "Jump logbook";
	static final String subtitleEnd = "analysis";
	static final String versionText = "Version " + productVersion + "." + productBuild;
	/** The window title without the logbook's name. */
	static final String baseTitle = productName + " " + productVersion + "." + productBuild;
	/** Value of the program's HTTP request header. */
	static final String requestHeaderValue = productName + "/" + productVersion + "." + productBuild;

	// ---- guard flags read by other classes; they stay false
	static boolean flowFlag;
	static boolean debug;
	static boolean debugEnabled;

	/** Set when the logbook should be loaded again but there is no logbook yet. */
	static boolean reloadPending;

	// ---- commands of the menus and toolbar

	static final String CMD_OPEN = "open";
	static final String CMD_DOWNLOAD = "download";
	static final String CMD_DUMP = "dump";
	static final String CMD_IMPORT = "import";
	static final String CMD_EXPORT = "export";
	static final String CMD_PRINT = "print";
	static final String CMD_UPLOAD = "upload";
	static final String CMD_EXIT = "exit";
	static final String CMD_JUMP = "jump";
	static final String CMD_WIND = "wind";
	static final String CMD_STATISTICS = "statistics";
	static final String CMD_CHARTS = "charts";
	static final String CMD_GLOBE = "globe";
	static final String CMD_VIDEO = "video";
	static final String CMD_NOTES = "notes";
	static final String CMD_PROFILE = "profile";
	static final String CMD_SIGNATURE = "signature";
	static final String CMD_SETTINGS = "settings";
	static final String CMD_OPTIONS = "options";
	static final String CMD_HELP = "help";
	static final String CMD_TIPS = "tips";
	static final String CMD_UPDATE = "update";
	static final String CMD_REGISTER = "register";
	static final String CMD_LICENSE = "license";
	static final String CMD_ABOUT = "about";
	static final String CMD_CANCEL = "cancel";

	/** Registry properties the main window listens to. */
	static final String JUMP_COUNT = "jumpCount";
	static final String SELECTION_COUNT = "selectionCount";
	static final String TITLE = "title";

	private static MainWindow instance;

	/** The main window; the first call builds it. */
	public static synchronized MainWindow getInstance() {
		if (instance == null)
			instance = new MainWindow();
		return instance;
	}

	// ---- parts used by other classes

	/** The logbook document. */
	LogbookDocument document;
	/** The dialog in front of the main window while it is busy. */
	Window dialog;
	final JLabel titleLabel = new JLabel(" ");
	/** The toolbar; {@link #updateButton} is put in front of {@link #anchor} when an update is found. */
	final JToolBar toolBar = new JToolBar();
	final JButton updateButton = new JButton("Update available");
	final Component anchor;
	/** Opens the jump window (the window with the jump's chart). */
	final JButton jumpButton = new JButton("Jump");
	/** The progress bar and the cancel button of a running job. */
	final JComponent liveControls = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
	final JTipOfTheDay tipOfTheDay = new JTipOfTheDay(createTips());

	private final JLabel statusLabel = new JLabel(" ");
	private final JProgressBar progressBar = new JProgressBar(0, 100);
	private final JButton cancelButton = new JButton("Cancel");
	private final BusyOverlay overlay;
	private final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	private final JCheckBoxMenuItem treeItem = new JCheckBoxMenuItem("Navigation tree", true);
	private final JToggleButton treeButton = new JToggleButton("Tree", true);
	private JComponent treePanel;
	private JTable table;

	/** Command -> job. */
	private final Map<String, ActionListener> commands = new LinkedHashMap<String, ActionListener>();
	/** Command -> menu item. */
	private final Map<String, AbstractButton> items = new LinkedHashMap<String, AbstractButton>();

	private boolean running = true;
	private boolean unlocked = true;
	private ProgressTracker writer;

	private MainWindow() {
		super(baseTitle);
		instance = this; // the listeners built here reach the window through getInstance()
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new FrameWindowListener(this));
		wireCommands();

		setJMenuBar(createMenuBar());
		JPanel content = new JPanel(new BorderLayout());
		anchor = createToolBar();
		content.add(toolBar, BorderLayout.NORTH);
		content.add(createCentre(), BorderLayout.CENTER);
		content.add(createStatusBar(), BorderLayout.SOUTH);
		setContentPane(content);
		overlay = new BusyOverlay(cancelButton, getJMenuBar(), content);
		setGlassPane(overlay);
		new TipIndexWatcher(this);

		PropertyChangeRegistry.getInstance().addListener(JUMP_COUNT, new StatusLabelListener(this));
		PropertyChangeRegistry.getInstance().addListener(SELECTION_COUNT, new RowCountLabelUpdater(this));
		PropertyChangeRegistry.getInstance().addListener(TITLE, new TitleUpdateListener(this));
		document = LogbookDocument.getInstance();
		// after the save that the change starts (queued by the document's own listener, registered first)
		PropertyChangeRegistry.getInstance().addListener(LogbookDocument.CHANGED, e -> SwingUtilities.invokeLater(this::logbookChanged));
		LogbookModel.getInstance().addTableModelListener(e -> logbookChanged(e));

		setBounds(Settings.computeBounds(null, this, new Dimension(1000, 700)));
		addPropertyChangeListener("title", new LicenseChecker());
		logbookChanged();
	}

	// ------------------------------------------------------------------ start

	/** Starts the program: the main window, and the document named first on the command line. */
	public static void main(final String[] args) throws Exception {
		final MainWindow[] window = new MainWindow[1];
		SwingUtilities.invokeAndWait(() -> {
			window[0] = getInstance();
			window[0].setVisible(true);
		});
		StartupListener listener = new StartupListener(window[0]);
		StartupNotification.registerStartupListener(listener);
		if (args.length > 0)
			new StartupWorker(window[0], listener, args).execute();
		SwingUtilities.invokeLater(() -> {
			window[0].showTipsOnStartup();
			window[0].setRunning(false);
		});
		window[0].handleAction(new ActionEvent(window[0], ActionEvent.ACTION_PERFORMED, CMD_UPDATE));
	}

	private void showTipsOnStartup() {
		if (JTipOfTheDay.isShowingOnStartup(Settings.getPreferences()))
			tipOfTheDay.showDialog(this, Settings.getPreferences());
	}

	/** Opens a log file with the log file loader; with {@code choose} the user picks the file. */
	void openFile(String path, boolean choose) {
		Session.currentPath = choose ? Session.choosePath() : path;
		Session.ready = true;
		launchSession(new SeldanorLoader(), "Open log file");
	}

	/**
	 * Runs a loader on a thread of its own with a new progress log, so that the window stays live and
	 * Cancel can end it; its failure is logged and shown on the event thread.
	 */
	void launchSession(Session session, String mode) {
		Session.mode = mode;
		ProgressTracker tracker = writer = new ProgressTracker(mode);
		setRunning(true);
		cancelButton.setEnabled(true);
		new Thread(() -> {
			Exception failure = null;
			try {
				session.launch(this, tracker);
			} catch (Exception e) {
				tracker.dispose();
				failure = e;
			}
			Exception failed = failure;
			SwingUtilities.invokeLater(() -> {
				if (failed != null) {
					AppLogger.getLogger().log(Level.SEVERE, mode + " failed", failed);
					JOptionPane.showMessageDialog(this, mode + " failed: " + failed, productName, JOptionPane.ERROR_MESSAGE);
				}
				setRunning(false);
				cancelButton.setEnabled(false);
			});
		}, mode).start();
	}

	// ------------------------------------------------------------------ commands

	/** The job of each command. */
	private void wireCommands() {
		commands.put(CMD_OPEN, e -> openFile(null, true));
		commands.put(CMD_DOWNLOAD, e -> launchSession(new SerialConnection(), "Download from device"));
		commands.put(CMD_DUMP, e -> launchSession(new MemoryDumpReader(), "Read memory dump"));
		commands.put(CMD_PRINT, e -> print());
		commands.put(CMD_EXPORT, e -> new FileOpenDialog(this).setVisible(true));
		commands.put(CMD_NOTES, e -> editNote());
		commands.put(CMD_JUMP, e -> Config.open());
		commands.put(CMD_STATISTICS, e -> { dialog = new StatisticsDialog(this); setBusy(true); dialog.setVisible(true); });
		commands.put(CMD_CHARTS, e -> { dialog = new DialogController(this); setBusy(true); dialog.setVisible(true); });
		commands.put(CMD_GLOBE, e -> { AbstractButton item = Config.trackViewItem(Config.open()); if (!item.isSelected()) item.doClick(); });
		commands.put(CMD_WIND, e -> { AbstractButton item = Config.open().windDialogItem; if (!item.isSelected()) item.doClick(); });
		commands.put(CMD_VIDEO, e -> { AbstractButton item = Config.open().movieToggle; if (!item.isSelected()) item.doClick(); });
		commands.put(CMD_UPLOAD, e -> Config.open().uploadItem.doClick());
		commands.put(CMD_IMPORT, e -> chooseTrack());
		commands.put(CMD_SETTINGS, e -> new SettingsDialog3(this).setVisible(true));
		commands.put(CMD_OPTIONS, e -> new OptionsPanel(this).setVisible(true));
		commands.put(CMD_PROFILE, e -> { dialog = new RecordEditorDialog(this); setBusy(true); dialog.setVisible(true); });
		commands.put(CMD_SIGNATURE, e -> (JumpSelectionController.selectedRows != null && JumpSelectionController.selectedRows.length > 0 ? new PixelEditorDialog(this, JumpSelectionController.selectedRows) : new PixelEditorDialog(this, 1, LogbookModel.getInstance().getHighestNumber())).setVisible(true));
		commands.put(CMD_EXIT, e -> shutdown(false));
		commands.put(CMD_HELP, e -> new HelpAction(null).actionPerformed(e));
		commands.put(CMD_TIPS, e -> tipOfTheDay.showDialog(this));
		commands.put(CMD_ABOUT, e -> showAbout());
		commands.put(CMD_CANCEL, e -> cancelJob());
		commands.put(CMD_REGISTER, e -> new SettingsDialog2(this).setVisible(true));
		commands.put(CMD_LICENSE, e -> new LicenseDialog(this).setVisible(true));
		commands.put(CMD_UPDATE, e -> { if (e.getSource() == updateButton) UpdateChecker.action.actionPerformed(e); else UpdateChecker.startCheck(null, Settings.NODE, productVersion, productBuild, productEdition, productLanguage, "", java.util.Locale.getDefault().getLanguage()); });
	}

	/** Runs the job of the event's command. */
	void handleAction(ActionEvent event) {
		ActionListener job = commands.get(event.getActionCommand());
		if (job == null) {
			AppLogger.getLogger().fine("No job for the command " + event.getActionCommand());
			return;
		}
		job.actionPerformed(event);
	}

	private void print() {
		setPrinting(true);
		new Thread(new PrintTask(this), "print").start();
	}

	private void editNote() {
		Jump jump = selectedJump();
		if (jump != null)
			MainFrame2.editNote(this, jump);
	}

	/** The first jump selected in the logbook; without one the user is told to select one. */
	private Jump selectedJump() {
		Jump[] selected = JumpSelectionController.selectedItems;
		if (selected == null || selected.length == 0 || selected[0] == null) {
			JOptionPane.showMessageDialog(this, "Select a jump first.", productName, JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		return selected[0];
	}

	/** The user picks a GPS track file for the selected jump. */
	private void chooseTrack() {
		Jump jump = selectedJump();
		JFileChooser chooser = new JFileChooser();
		if (jump != null && chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			importTrack(jump, new RecordLoader(), chooser.getSelectedFile().getPath());
	}

	/**
	 * Reads a GPS track file with the loader's reader of its extension (.xml or .gpx: XML, .csv: headerless CSV,
	 * .txt: text with a header line, any other: the encrypted binary) and makes its points the jump's
	 * track, timed in seconds from its first point; the jump window shows it. A failure is logged and shown.
	 */
	void importTrack(Jump jump, RecordLoader loader, String path) {
		String name = path.toLowerCase(java.util.Locale.ROOT);
		try {
			Record record = name.endsWith(".xml") || name.endsWith(".gpx") ? loader.parseXmlRecords(path)
					: name.endsWith(".csv") ? loader.parseCsvRecords(path)
					: name.endsWith(".txt") ? loader.parseTextRecords(path) : loader.parseBinaryRecords(path);
			SplineTrack track = new SplineTrack();
			for (Itinerary itinerary : record.notes)
				for (java.util.Vector<Waypoint> segment : itinerary.segments)
					for (Waypoint point : segment) {
						track.getPendingPoints().add(point);
						point.t = track.getPendingPoints().get(0).secondsTo(point);
					}
			if (track.getPendingPoints().isEmpty()) {
				JOptionPane.showMessageDialog(this, "The file holds no track points.", productName, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			track.compute(true);
			jump.setProfile(track);
			jump.markModified();
			Config window = Config.open();
			window.setSelected(jump);
			window.chart.accept(jump);
		} catch (Exception e) {
			AppLogger.getLogger().log(Level.SEVERE, "Import GPS track failed", e);
			JOptionPane.showMessageDialog(this, "Import GPS track failed: " + e, productName, JOptionPane.ERROR_MESSAGE);
		}
	}

	private void showAbout() {
		setRunning(true);
		try {
			new AboutDialog(this).setVisible(true);
		} catch (RuntimeException e) {
			setRunning(false);
			AppLogger.getLogger().log(Level.SEVERE, "The about box could not be built", e);
		}
	}

	private void cancelJob() {
		if (writer != null)
			writer.dispose();
	}

	// ------------------------------------------------------------------ building

	private JMenuBar createMenuBar() {
		JMenuBar bar = new JMenuBar();

		JMenu file = menu(bar, "File", KeyEvent.VK_F);
		item(file, "Open log file...", CMD_OPEN, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
		item(file, "Download from device...", CMD_DOWNLOAD, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK));
		item(file, "Read memory dump...", CMD_DUMP, null);
		item(file, "Import GPS track...", CMD_IMPORT, null);
		file.addSeparator();
		item(file, "Export logbook...", CMD_EXPORT, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK));
		item(file, "Print logbook...", CMD_PRINT, KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK));
		item(file, "Upload jump...", CMD_UPLOAD, null);
		file.addSeparator();
		item(file, "Exit", CMD_EXIT, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK));

		JMenu edit = menu(bar, "Edit", KeyEvent.VK_E);
		edit.add(new JMenuItem(ActionRegistry.insertAction));
		edit.add(new JMenuItem(ActionRegistry.deleteAction));
		edit.addSeparator();
		edit.add(new JMenuItem(ActionRegistry.copyAction));
		edit.add(new JMenuItem(ActionRegistry.selectAllAction));
		edit.addSeparator();
		item(edit, "Notes of the jump...", CMD_NOTES, null);

		JMenu view = menu(bar, "View", KeyEvent.VK_V);
		item(view, "Jump window", CMD_JUMP, null);
		item(view, "Wind calculator...", CMD_WIND, null);
		item(view, "Statistics...", CMD_STATISTICS, null);
		item(view, "Logbook charts...", CMD_CHARTS, null);
		item(view, "3D track view", CMD_GLOBE, null);
		item(view, "Video", CMD_VIDEO, null);
		view.addSeparator();
		treeItem.addChangeListener(new MainWindowTreeItemListener(this));
		view.add(treeItem);
		JMenu looks = new JMenu("Look and feel");
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
			looks.add(LookAndFeelMenu.createItem(this, info.getName(), info.getClassName()));
		looks.addSeparator();
		looks.add(LookAndFeelMenu.createLookAndFeelItem(this));
		view.add(looks);

		JMenu jumper = menu(bar, "Jumper", KeyEvent.VK_J);
		item(jumper, "Profile and rigs...", CMD_PROFILE, null);
		item(jumper, "Signature stamp...", CMD_SIGNATURE, null);

		JMenu options = menu(bar, "Options", KeyEvent.VK_O);
		item(options, "Settings...", CMD_SETTINGS, null);
		item(options, "Display options...", CMD_OPTIONS, null);

		JMenu help = menu(bar, "Help", KeyEvent.VK_H);
		item(help, "Help", CMD_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		item(help, "Tip of the day", CMD_TIPS, null);
		help.addSeparator();
		item(help, "Check for updates...", CMD_UPDATE, null);
		item(help, "Registration...", CMD_REGISTER, null);
		item(help, "Licence...", CMD_LICENSE, null);
		help.addSeparator();
		item(help, "About", CMD_ABOUT, null);
		return bar;
	}

	private static JMenu menu(JMenuBar bar, String name, int mnemonic) {
		JMenu menu = new JMenu(name);
		menu.setMnemonic(mnemonic);
		bar.add(menu);
		return menu;
	}

	private void item(JMenu menu, String name, String command, KeyStroke key) {
		JMenuItem item = new JMenuItem(name);
		item.setActionCommand(command);
		item.setAccelerator(key);
		item.addActionListener(new MenuActionListener(this));
		items.put(command, item);
		menu.add(item);
	}

	/** Builds the toolbar and returns the component in front of which an update notice goes. */
	private Component createToolBar() {
		toolBar.setFloatable(false);
		toolBar.setRollover(true);
		button("Open", CMD_OPEN);

		JPopupMenu loaders = new JPopupMenu();
		loaders.add(popupItem("Download from device...", CMD_DOWNLOAD));
		loaders.add(popupItem("Read memory dump...", CMD_DUMP));
		loaders.add(popupItem("Open log file...", CMD_OPEN));
		loaders.add(popupItem("Import GPS track...", CMD_IMPORT));
		javax.swing.Action download = new javax.swing.AbstractAction("Download") {
			@Override
			public void actionPerformed(ActionEvent e) {
				onAction(MainWindow.this, new ActionEvent(e.getSource(), e.getID(), CMD_DOWNLOAD));
			}
		};
		download.putValue(javax.swing.Action.SHORT_DESCRIPTION, "Download from the device");
		DropDownButton downloadButton = new DropDownButton(download, loaders);
		downloadButton.setFocusable(false);
		toolBar.add(downloadButton);
		button("Print", CMD_PRINT);
		toolBar.addSeparator();

		toolButton(jumpButton, CMD_JUMP);
		button("Statistics", CMD_STATISTICS);
		button("Notes", CMD_NOTES);
		toolBar.addSeparator();
		treeButton.setFocusable(false);
		treeButton.addChangeListener(new MainWindowTreeButtonListener(this));
		toolBar.add(treeButton);

		toolBar.add(Box.createHorizontalGlue());
		updateButton.setActionCommand(CMD_UPDATE);
		updateButton.addActionListener(new MainWindowDispatchListener(this));
		updateButton.setFocusable(false);
		JButton help = new JButton("Help");
		toolButton(help, CMD_HELP);
		return help;
	}

	private JMenuItem popupItem(String name, String command) {
		JMenuItem item = new JMenuItem(name);
		item.setActionCommand(command);
		item.addActionListener(new MenuActionListener(this));
		return item;
	}

	private void button(String name, String command) {
		toolButton(new JButton(name), command);
	}

	private void toolButton(JButton button, String command) {
		button.setActionCommand(command);
		button.setFocusable(false);
		button.addActionListener(new MainWindowActionListener(this));
		toolBar.add(button);
	}

	/**
	 * The navigation tree and the jump table. A panel that cannot be built is left out and the
	 * reason is logged.
	 */
	private JComponent createCentre() {
		JComponent tablePanel = new JPanel(new BorderLayout());
		try {
			ColumnTablePanel panel = ColumnTablePanel.getInstance();
			tablePanel = panel;
			table = panel.getTable();
			table.addFocusListener(new MainWindowTableFocusListener(this));
			table.getSelectionModel().addListSelectionListener(e -> {
				if (!e.getValueIsAdjusting())
					PropertyChangeRegistry.getInstance().firePropertyChange(this, SELECTION_COUNT,
							table.getSelectedRowCount());
			});
			panel.configureTable();
			JumpSelectionController.getInstance();
		} catch (RuntimeException e) {
			AppLogger.getLogger().log(Level.SEVERE, "The jump table could not be built", e);
		}
		treePanel = new JPanel(new BorderLayout());
		try {
			treePanel = NavigationTreePanel.getInstance();
		} catch (RuntimeException e) {
			AppLogger.getLogger().log(Level.SEVERE, "The navigation tree could not be built", e);
		}
		splitPane.setLeftComponent(treePanel);
		splitPane.setRightComponent(tablePanel);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(220);
		return splitPane;
	}

	private JComponent createStatusBar() {
		JPanel bar = new JPanel(new BorderLayout(8, 0));
		bar.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		bar.add(titleLabel, BorderLayout.CENTER);
		JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
		progressBar.setPreferredSize(new Dimension(120, progressBar.getPreferredSize().height));
		progressBar.setVisible(false);
		progressBar.addChangeListener(new MainWindowProgressListener(this));
		cancelButton.setActionCommand(CMD_CANCEL);
		cancelButton.addActionListener(new MainWindowDispatchListener(this));
		liveControls.add(progressBar);
		liveControls.add(cancelButton);
		liveControls.setEnabled(false);
		cancelButton.setEnabled(false);
		right.add(liveControls);
		right.add(statusLabel);
		bar.add(right, BorderLayout.EAST);
		return bar;
	}

	private static DefaultTipModel createTips() {
		String[] tips = {
				"The jump table lists every jump of the logbook. Click a column header to sort the jumps by it; "
						+ "click it again to reverse the order.",
				"The navigation tree groups the jumps by place, aircraft, type, team, equipment, malfunction and "
						+ "mode. Select a value to select its jumps in the table.",
				"Insert adds a jump after the selected one and Delete removes the selected jumps. "
						+ "Ctrl+C copies the selected rows as text.",
				"Drop a log file of the device on the jump table to open it.",
				"The jumps of a download are added to the logbook. Check their numbers and fill in the place "
						+ "and the aircraft in the table.",
				"The chart window shows the altitude and the speed over the time of a jump. Zoom into a part "
						+ "of the jump to see it in detail.",
				"The button at the right end of the table header chooses the columns the table shows." };
		DefaultTipModel model = new DefaultTipModel();
		for (int i = 0; i < tips.length; i++)
			model.add(new DefaultTip("tip" + i, tips[i]));
		return model;
	}

	// ------------------------------------------------------------------ title and status

	/** The logbook changed: a reload that locked the window is over; status and title. */
	private void logbookChanged(TableModelEvent event) {
		if (!toolBar.isEnabled()) {
			lockUi(false);
			showProgress(false);
		}
		logbookChanged();
	}

	private void logbookChanged() {
		PropertyChangeRegistry.getInstance().firePropertyChange(this, JUMP_COUNT, LogbookModel.getInstance().getRowCount());
		if (document != null)
			PropertyChangeRegistry.getInstance().firePropertyChange(this, TITLE, new Event(document.describe()));
		refresh();
	}

	/** Shows the title for the logbook: its file, unsaved changes and a missing licence. */
	void refresh() {
		String name = document != null ? " - " + document.getFile().getName() + (document.saved ? "" : " *") : "";
		setTitle(baseTitle + name + (unlocked ? "" : " (unregistered)"));
	}

	/** The licence check passed or failed; {@link #refresh()} shows it in the title. */
	void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	static JLabel getStatusLabel(MainWindow window) {
		return window.statusLabel;
	}

	/** One line about the window's state, for the log. */
	String describe() {
		return getTitle() + ", " + LogbookModel.getInstance().getRowCount() + " jumps"
				+ (running ? ", starting or busy" : "") + (document != null ? ", " + document.describe() : "");
	}

	// ------------------------------------------------------------------ busy state

	/** True while the window starts, the about box is shown or a loader runs. */
	boolean isRunning() {
		return running;
	}

	void setRunning(boolean running) {
		this.running = running;
	}

	/** Blocks the window while a dialog is in front of it. */
	void setBusy(boolean busy) {
		overlay.showMessage(busy, null);
		if (!busy)
			dialog = null;
	}

	/** Blocks the window and shows the message while a job runs. */
	void setProgress(boolean busy, String message) {
		overlay.showMessage(busy, message == null ? "" : message);
	}

	/** Printing started or ended: the print entry is off meanwhile. */
	void setPrinting(boolean printing) {
		if (items.containsKey(CMD_PRINT))
			items.get(CMD_PRINT).setEnabled(!printing);
		if (!printing)
			setProgress(false, null);
	}

	/** Shows a running job in the status line. */
	void showProgress(boolean show) {
		progressBar.setIndeterminate(show);
		progressBar.setVisible(show);
	}

	/** Disables the menus and the toolbar while the logbook is loaded again. */
	void lockUi(boolean locked) {
		getJMenuBar().setEnabled(!locked);
		for (int i = 0; i < getJMenuBar().getMenuCount(); i++)
			getJMenuBar().getMenu(i).setEnabled(!locked);
		toolBar.setEnabled(!locked);
		for (Component c : toolBar.getComponents())
			c.setEnabled(!locked);
	}

	/** Whether the logbook's table and edit actions may be used. */
	void setActive(boolean active) {
		for (javax.swing.Action action : new javax.swing.Action[] { ActionRegistry.insertAction,
				ActionRegistry.deleteAction, ActionRegistry.copyAction, ActionRegistry.selectAllAction })
			action.setEnabled(active);
		if (table != null)
			table.setEnabled(active);
	}

	/** Saves the window's place and the logbook and ends the program; unless forced, a running job is asked about. */
	void shutdown(boolean force) {
		if (!force && writer != null && !writer.isDisposed()
				&& JOptionPane.showConfirmDialog(this, "A job is still running. Quit anyway?", productName,
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		Settings.setWindowOpen(this, false);
		if (document != null)
			document.refresh();
		dispose();
		System.exit(0);
	}

	// ------------------------------------------------------------------ listener entry points

	static void onAction(MainWindow window, ActionEvent event) {
		window.handleAction(event);
	}

	static void dispatchAction(MainWindow window, ActionEvent event) {
		window.handleAction(event);
	}

	/** The navigation tree was switched on or off, from the menu or the toolbar. */
	static void onTreeToggled(MainWindow window, ChangeEvent event) {
		boolean shown = ((AbstractButton) event.getSource()).isSelected();
		if (window.treeItem.isSelected() != shown)
			window.treeItem.setSelected(shown);
		if (window.treeButton.isSelected() != shown)
			window.treeButton.setSelected(shown);
		if (window.treePanel != null && window.treePanel.isVisible() != shown) {
			window.treePanel.setVisible(shown);
			window.splitPane.resetToPreferredSizes();
		}
	}

	/** The progress bar moved. */
	static void onProgressChanged(MainWindow window, ChangeEvent event) {
		window.progressBar.setToolTipText(window.progressBar.isIndeterminate() ? null
				: window.progressBar.getValue() + "%");
	}

	/** The table got the focus: the status line shows its selection again. */
	static void onTableFocusGained(MainWindow window, FocusEvent event) {
		if (window.table != null)
			PropertyChangeRegistry.getInstance().firePropertyChange(window, SELECTION_COUNT,
					window.table.getSelectedRowCount());
	}

	static void onWindowClosing(MainWindow window, WindowEvent event) {
		window.shutdown(false);
	}

	/** Iconified, the title names what the window shows ({@link TitleUpdateListener} writes it). */
	static void onWindowIconified(MainWindow window, WindowEvent event) {
		PropertyChangeRegistry.getInstance().firePropertyChange(window, TITLE, new Event(window.titleLabel.getText()));
	}

	static void onWindowDeiconified(MainWindow window, WindowEvent event) {
		window.refresh();
	}
}
