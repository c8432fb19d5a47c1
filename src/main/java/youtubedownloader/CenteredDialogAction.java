/*
 * Opens the about dialog with a link as a modal window, roughly centered over the main frame, each
 * time the action fires.
 */
package youtubedownloader;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CenteredDialogAction implements ActionListener {
    private MainFrame frame;

    CenteredDialogAction(MainFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        AboutDialogWithLink d = new AboutDialogWithLink(frame);
        Dimension dialogSize = d.getPreferredSize(), frameSize = frame.getSize();
        Point loc = frame.getLocation();
        // Example: a 600x400 frame at (100,50) and a 300x200 preferred dialog give location
        // (250,150). The size is read before pack.
        d.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x, (frameSize.height - dialogSize.height) / 2 + loc.y);
        d.setModal(true);
        d.pack();
        d.setVisible(true);
    }
}
