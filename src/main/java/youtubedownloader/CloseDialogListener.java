/*
 * Disposes the contact dialog it was given each time its action fires, closing and releasing that
 * window.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
    private ContactDialog dialog;
    
    CloseDialogListener(ContactDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }

}
