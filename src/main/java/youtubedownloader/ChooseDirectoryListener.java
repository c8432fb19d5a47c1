/*
 * Lets the user pick one directory and stores it as the shared download directory, then asks the
 * main frame to show it.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class ChooseDirectoryListener implements ActionListener {
    private MainFrame frame;

    ChooseDirectoryListener(MainFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int choice = chooser.showOpenDialog(frame);
        if(choice == JFileChooser.APPROVE_OPTION) {
            // The stored path always ends with the platform separator, e.g. /tmp/videos/.
            // Cancelling the chooser leaves the previous value unchanged.
            AppUtil.downloadDirectory = chooser.getSelectedFile().getAbsolutePath() + File.separator;
            frame.showDownloadDirectory();
        }
    }
}
