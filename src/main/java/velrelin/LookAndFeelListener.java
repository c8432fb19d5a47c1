/*
 * Opens a new look-and-feel dialog each time the menu item fires, owned by the given frame and
 * titled from the current strings.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LookAndFeelListener implements ActionListener
{
	private MainFrame	frame;

	LookAndFeelListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		new LookAndFeelDialog(frame, AppUtil.strings.getProperty("LookAndFeel"), true).setVisible(true);
	}
}
