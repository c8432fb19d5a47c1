/*
 * Pastes into the main frame's URL area each time its action fires, ignoring the event itself.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteListener implements ActionListener {
    private MainFrame frame;

    PasteListener(MainFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.urlArea.paste();
    }
}
