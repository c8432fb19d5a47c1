/*
 * Forwards each action event to the main frame's applyLanguage method and ignores the event's
 * contents.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener implements ActionListener {
    private MainFrame mainFrame;

    DelegatingActionListener(MainFrame frame) {
        mainFrame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        mainFrame.applyLanguage();
    }
}
