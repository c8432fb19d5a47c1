/*
 * Builds a new contact dialog owned by the main frame and shows it. Each action creates a fresh
 * dialog instead of reusing one.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContactListener implements ActionListener {
    private MainFrame mainFrame;
    
    ContactListener(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public final void actionPerformed(ActionEvent e) {
        ContactDialog cd = new ContactDialog(mainFrame, "Contact the author", true);
        cd.setVisible(true);

    }

}
