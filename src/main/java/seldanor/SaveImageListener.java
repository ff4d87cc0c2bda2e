/*
 * Handles a save action for a JumpChartPanel by asking for a file name and writing the panel as an
 * image at its current size. The chooser shows only the one filter built from the strings table
 * and proposes the chart title, or a fallback text, plus the suffix in strings[1]. After approval
 * the suffix is appended if missing, and the image is written into the chosen directory.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * Saves an image of the chart panel
 */
class SaveImageListener implements ActionListener {
    private static final String[] strings;
    final JumpChartPanel canvas;

    SaveImageListener(JumpChartPanel canvas){
        this.canvas = canvas;
    }

    @Override
    public void actionPerformed(ActionEvent e){

        try {
            JFileChooser chooser = new JFileChooser();
            chooser.setAcceptAllFileFilterUsed(false);
            chooser.setFileFilter(new ExtensionFileFilter(strings[0], new String[]{strings[3]}));
            // With no title the fallback strings[2] is used; the suffix strings[1] is appended
            // either way.
            chooser.setSelectedFile(new File(((JumpChartPanel.getChart(canvas).getTitle() != null) ? JumpChartPanel.getChart(canvas).getTitle().getText() : strings[2]) + strings[1]));
            String fileName;
            // Cancel, close or a dialog error leaves without writing anything.
            if (chooser.showSaveDialog(MainWindow.getInstance()) != JFileChooser.APPROVE_OPTION)
                return;
            fileName = chooser.getSelectedFile().getName();
            // The check ignores case and matches the suffix anywhere in the name, so a name that
            // merely contains it gets nothing appended.
            if (!fileName.toLowerCase().contains(strings[1])) {
                fileName += strings[1];
            }
            // The parent directory plus a separator is joined with the possibly extended name, so
            // the appended suffix also lands in the written path.
            String dirpath = chooser.getSelectedFile().getParent() + File.separator;

            try {
                canvas.saveImage(dirpath+fileName,canvas.getWidth(),canvas.getHeight());

            } catch (IOException ex) {
                // A failed write is only logged, and the action then ends normally.
                AppLogger.getLogger().severe(ex.getMessage());
            }
        } catch(Throwable t){ throw t; }


    }

    static{
        strings = new String[4];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
    }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String text){
        char[] chars = text.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5){
                case 0: key = 48; break;
                case 1: key = 30; break;
                case 2: key = 118; break;
                case 3: key = 14; break;
                default: key = 111; break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
        }
        return new String(chars).intern();
    }
}
