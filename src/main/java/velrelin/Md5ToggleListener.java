/*
 * Copies the MD5 check box's state into the shared settings as "true" or "false" under key MD5 on
 * each action.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Md5ToggleListener implements ActionListener
{
	private MainFrame	frame;

	Md5ToggleListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		AppUtil.settings.setProperty("MD5", Boolean.toString(frame.md5Box.isSelected()));
	}
}
