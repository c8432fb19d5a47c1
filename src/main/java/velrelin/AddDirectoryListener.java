/*
 * Hands the Add button's action to the static MainFrame.addDirectories, which asks for directories
 * and fills the list.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddDirectoryListener implements ActionListener
{
	private MainFrame	frame;

	AddDirectoryListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		MainFrame.addDirectories();
	}
}
