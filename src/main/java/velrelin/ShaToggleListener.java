/*
 * Copies the SHA check box's state into the shared settings as "true" or "false" under key SHA on
 * each action.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShaToggleListener implements ActionListener
{
	private MainFrame	frame;

	ShaToggleListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		AppUtil.settings.setProperty("SHA", Boolean.toString(frame.shaBox.isSelected()));
	}
}
