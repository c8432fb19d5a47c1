/*
 * Builds a new ContactDialog over the main frame, titled with the translated "Contact the author"
 * text, and shows it on every action.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContactAuthorListener implements ActionListener
{
	private MainFrame	frame;

	ContactAuthorListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		ContactDialog contactDialog = new ContactDialog(frame, AppUtil.strings.getProperty("Contact the author"), true);
		contactDialog.setVisible(true);
	}
}
