/*
 * Mouse listener that opens the application's home page through AppUtil.openUrl on any click on
 * the component it is attached to.
 */
package youtubedownloader;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AboutLinkListener extends MouseAdapter {

        private AboutDialogWithLink owner;

        AboutLinkListener(AboutDialogWithLink owner) {
                this.owner = owner;
        }

        public final void mouseClicked(MouseEvent e) {
                AppUtil.openUrl("http://app-home.example");
        }
}
