/*
 * Action listener that disposes the LanguageDialog passed to its constructor whenever its button
 * fires.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener2 implements ActionListener {
    private LanguageDialog dialog;

    CloseDialogListener2(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
