/*
 * Saves the shared settings, then ends the JVM with status zero. Saving must come first because
 * System.exit does not return.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener {
    private MainFrame mainFrame;

    ExitListener(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public final void actionPerformed(ActionEvent e) {
        AppUtil.settings.saveSettings();
        System.exit(0);
    }
}
