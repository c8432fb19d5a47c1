/*
 * Accepts action events and does nothing with them, so a control using it has no effect.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {
    private MainFrame mainFrame;

    EmptyActionListener(MainFrame frame) {
        mainFrame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
    }
}
