package seldanor;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

/**
 * A button of the image window ({@link ImageWindow}). One takes a new image of the jump window's chart
 * and shows it; the other saves the image shown to a file the user picks (in the format of its
 * extension, through an {@link ExportWriter}), offered under the name the window shows.
 */
@SuppressWarnings("serial")
class SaveChartAction extends AbstractAction {
	final ImageWindow owner;
	/** Whether the action takes a new image of the chart (else it saves the image shown). */
	private final boolean snapshot;

	SaveChartAction(ImageWindow owner, String name, Icon icon, String description, int mnemonic, boolean snapshot,
			KeyStroke accelerator) {
		super(name, icon);
		this.owner = owner;
		this.snapshot = snapshot;
		putValue(SHORT_DESCRIPTION, description);
		putValue(MNEMONIC_KEY, mnemonic);
		putValue(ACCELERATOR_KEY, accelerator);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Config window = Config.getInstance();
		if (snapshot) {
			if (window != null)
				owner.showImage(window.takeSnapshot().getImage(), path(window.snapshot));
			return;
		}
		BufferedImage image = owner.canvas.image;
		if (image == null)
			return;
		JFileChooser chooser = new JFileChooser(Settings.getOutputPath());
		if (window != null && window.snapshot != null)
			chooser.setSelectedFile(new File(path(window.snapshot)));
		if (chooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION)
			new ExportWriter().write(image, chooser.getSelectedFile());
	}

	/** The file of a snapshot: its own path if it has one, else its file name in the output folder. */
	private static String path(Config.Snapshot shot) {
		return shot.getPath() != null && !shot.getPath().isEmpty() ? shot.getPath()
				: Settings.getOutputPath() + shot.getFileName();
	}
}
