package youtubedownloader;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupMouseAdapter extends MouseAdapter {
    private MainFrame mainFrame;

    PopupMouseAdapter(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public final void mousePressed(MouseEvent e) {
        MainFrame frame = mainFrame;
        MouseEvent me = e;
        if(me.isPopupTrigger())
            frame.popupMenu.show(me.getComponent(), me.getX(), me.getY());
    }

    public final void mouseReleased(MouseEvent e) {
        MainFrame frame = mainFrame;
        MouseEvent me = e;
        if(me.isPopupTrigger())
            frame.popupMenu.show(me.getComponent(), me.getX(), me.getY());
    }
}
