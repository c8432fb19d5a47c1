package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanguageSelectedListener implements ActionListener {
    private LanguageDialog dialog;

    LanguageSelectedListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        LanguageDialog d = dialog;
        AppUtil.settings.setProperty("Language", d.languageBox.getSelectedItem().toString());
        AppUtil.languageManager.loadLanguage(d.languageBox.getSelectedItem().toString());
        d.dispose();
    }
}
