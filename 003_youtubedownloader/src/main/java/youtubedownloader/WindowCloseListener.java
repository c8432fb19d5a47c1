package youtubedownloader;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {

        private MainFrame frame;

        WindowCloseListener(MainFrame frame) {
                this.frame = frame;
        }

        /**
         * Runs before JFrame's EXIT_ON_CLOSE exit, so settings are saved on every window close.
         */
        public final void windowClosing(WindowEvent e) {
                // Save settings
                Util.settings.saveSettings();
        }
}
