/*
 * Cancels the main frame's download thread when the action fires. That field must be non-null by
 * then.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearDownloadsListener implements ActionListener {
    private MainFrame mainFrame;

    ClearDownloadsListener(MainFrame frame) {
        mainFrame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        mainFrame.downloadThread.cancel();
    }
}
