/*
 * Opens a new language dialog each time the menu item fires, owned by the given frame and titled
 * from the current strings.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanguageListener implements ActionListener
{
	private MainFrame	frame;

	LanguageListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		new LanguageDialog(frame, AppUtil.strings.getProperty("Language"), true).setVisible(true);
	}
}
