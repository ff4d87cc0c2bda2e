/*
 * Acts as a file chooser accessory that previews the selected image. The constructor builds a
 * label and a check box and registers the panel as a listener on the chooser. propertyChange
 * stores the new file and, while the panel is showing, calls updatePreview. updatePreview reads
 * the file, scales it to fit the label and shows it as the label's icon, or clears the icon.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * Accessory panel of a file chooser showing a scaled preview of the selected image.
 */
@SuppressWarnings("serial")
class ImagePreviewPanel extends JPanel implements PropertyChangeListener {

	JLabel				imageLabel;

	JCheckBox			checkBox;

	private JFileChooser	fileChooser;

	private File			selectedFile;

	/**
	 * Strings used for the check box text, the font name, both BorderLayout constraints, the
	 * watched property name and the log prefix, all decoded when the class loads.
	 */
	private final static	String s[] = new String[]{
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("")
	};

	/**
	 * Restores a string stored in encoded form.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Each character is XORed with one of five keys chosen by its position modulo 5, so
			// the same routine both encodes and decodes; an empty input gives an empty result.
			switch (i % 5) {
				case 0:
					key = 24;
					break;
				case 1:
					key = 51;
					break;
				case 2:
					key = 120;
					break;
				case 3:
					key = 39;
					break;
				default:
					key = 89;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	ImagePreviewPanel(JFileChooser fileChooser) {

		this.fileChooser = fileChooser;

		// The cast selects the String constructor, because a bare null would match both the String
		// and the Icon overloads.
		imageLabel = new JLabel((String) null, SwingConstants.CENTER);
		imageLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		imageLabel.setMinimumSize(new Dimension(90, 90));
		imageLabel.setPreferredSize(new Dimension(100, 100));

		// The initial check state comes from Settings, and the ItemListener added below reacts to
		// later toggles.
		checkBox = new JCheckBox(s[2],Settings.isSelectedByDefault());
		checkBox.setFont(new Font(s[1], Font.PLAIN, 11));
		checkBox.setBorder(null);
		checkBox.setBorderPainted(true);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.setMaximumSize(new Dimension(57, 20));
		checkBox.setMinimumSize(new Dimension(57, 20));
		checkBox.setPreferredSize(new Dimension(57, 20));
		checkBox.addItemListener(new ToggleListener(this));
		
		JPanel previewPanel = new JPanel();
		previewPanel.setLayout(new BorderLayout());
		previewPanel.setBorder(new EtchedBorder());

		previewPanel.add(imageLabel, s[3]);
		previewPanel.add(checkBox, s[0]);
		add(previewPanel);

		fileChooser.addPropertyChangeListener(this);

	}
	
	/**
	 * Loads the selected file and shows it scaled in the label, or clears the label.
	 */
	void updatePreview() {

		if(Settings.guard==0) {

			if(selectedFile !=null && checkBox.isSelected()){
				// Image to be loaded
				BufferedImage sourceImage = null;
				// Image used as target
				BufferedImage resizedImage = null;
				// Graphics context for  resizedImage
				Graphics2D graphicsRenderContext = null;

				// Images are scaled to fit the dimension of the preview Pane.
				int viewWidth = imageLabel.getWidth() - imageLabel.getInsets().left - imageLabel.getInsets().right;
				// Border insets are subtracted so that the scaled image fits inside the bevel
				// border around the label.
				int viewHeight = imageLabel.getHeight() - imageLabel.getInsets().top - imageLabel.getInsets().bottom;

				int finalWidth;
				int finalHeight;
				AppLogger.getLogger().finest(s[5]+selectedFile);
				try {

					fileChooser.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					// Load image from file
					sourceImage = ImageIO.read(selectedFile);

					// Re-compute final dimensions of the preview
					if((Settings.guard!=0)||(sourceImage.getWidth() > sourceImage.getHeight())) {
						// In the landscape case the width is fixed to the view and the height
						// follows the ratio. For example, a 400x200 image in a 96x40 area first
						// gives 96x48, and because 48 exceeds 40 it is rescaled to 80x40.
						finalWidth = viewWidth;
						finalHeight = (int) ((double) viewWidth * sourceImage.getHeight() / sourceImage.getWidth());
						if((Settings.guard!=0)||(finalHeight > viewHeight)) {
							finalWidth = (finalWidth * viewHeight / finalHeight);
							finalHeight = viewHeight;
						}
					} else {
						// This mirrors the branch above with width and height swapped. For
						// example, a 200x400 image in a 40x96 area gives 48x96, then 40x80 because
						// 48 exceeds 40.
						finalHeight = viewHeight;
						finalWidth = (int) ((double) viewHeight * sourceImage.getWidth() / sourceImage.getHeight());
						if((Settings.guard!=0)||((finalWidth > viewWidth))) {
							finalHeight = (finalHeight * viewWidth / finalWidth); 
							finalWidth = viewWidth;
						}
					}

					// Create target image
					resizedImage = new BufferedImage(finalWidth, finalHeight, BufferedImage.TYPE_INT_RGB);

					graphicsRenderContext = resizedImage.createGraphics();

					// Resize image
					graphicsRenderContext.setRenderingHint(
							RenderingHints.KEY_RENDERING,
							RenderingHints.VALUE_RENDER_SPEED
							);
					// Passing the target width and height makes drawImage stretch the source into
					// the smaller image; the speed hint favours faster rendering over quality.
					graphicsRenderContext.drawImage(sourceImage, 0, 0, finalWidth, finalHeight, null);

					// Set image to the label
					imageLabel.setIcon(new ImageIcon(resizedImage));
				} catch (Exception e) {
					// Any failure, including a null result from ImageIO.read for an unsupported
					// format, is logged and leaves the label with no icon.
					AppLogger.getLogger().severe(e.toString());
					imageLabel.setIcon(null);
				} finally {
					if(sourceImage!=null) sourceImage.flush();
					if(resizedImage!=null) resizedImage.flush();
					if(graphicsRenderContext!=null) graphicsRenderContext.dispose();
					// Setting the cursor to null ends the wait cursor and makes the chooser use
					// its parent's cursor again.
					fileChooser.setCursor(null);
				}
			}else{
				// Clear icon
				imageLabel.setIcon(null);
			}
		} else {
			imageLabel.setIcon(null);
		}
	}

	/**
	 * Tracks the file selected in the chooser and refreshes the preview while visible.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if(e.getPropertyName().equals(s[4])) {
			if(Settings.guard==0) {
				selectedFile = (File)e.getNewValue();
			}
			// The preview is refreshed only while the panel is on screen; the stored file stays
			// available for a later updatePreview call.
			if((Settings.guard!=0)||(isShowing())) {
				updatePreview();
			}
		}
	}

}
