/*
 * Shows the main frame's popup menu at the mouse position when a press or release is the
 * platform's popup trigger.
 */
package youtubedownloader;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupMouseAdapter extends MouseAdapter {
    private MainFrame mainFrame;

    PopupMouseAdapter(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    /**
     * Both press and release are checked because platforms differ in which event reports the popup
     * trigger.
     */
    public final void mousePressed(MouseEvent e) {
        if(e.isPopupTrigger())
            mainFrame.popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    public final void mouseReleased(MouseEvent e) {
        if(e.isPopupTrigger())
            mainFrame.popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }
}
