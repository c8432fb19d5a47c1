/*
 * Saves the language chosen in the dialog's box as the Language setting, loads it through the
 * language manager, then closes the dialog.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanguageSelectedListener implements ActionListener {
    private LanguageDialog dialog;

    LanguageSelectedListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // The selection is read twice. A null selection throws here, before anything is stored or
        // loaded.
        AppUtil.settings.setProperty("Language", dialog.languageBox.getSelectedItem().toString());
        AppUtil.languageManager.loadLanguage(dialog.languageBox.getSelectedItem().toString());
        dialog.dispose();
    }
}
