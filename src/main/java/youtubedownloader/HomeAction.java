/*
 * Action listener that opens the application's home page through AppUtil.openUrl each time the
 * button or item it is bound to fires.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HomeAction implements ActionListener {

        private MainFrame frame;

        HomeAction(MainFrame frame) {
                this.frame = frame;
        }

        public final void actionPerformed(ActionEvent e) {
                AppUtil.openUrl("http://app-home.example");
        }
}
