package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanguageOkListener implements ActionListener
{
	private LanguageDialog	dialog;

	LanguageOkListener(LanguageDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * Keeps the choice for the next start, then re-labels the window in it.
	 */
	public final void actionPerformed(ActionEvent evt)
	{
		AppUtil.settings.setProperty("Language", dialog.languageCombo.getSelectedItem().toString());
		AppUtil.settings.save();
		AppUtil.strings = new Translations();
		AppUtil.mainFrame.refreshTexts();
		dialog.dispose();
	}
}
