/*
 * Calls AppUtil.settings.save when a close of the window it listens to is requested, persisting
 * the settings.
 */
package velrelin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter
{

	@SuppressWarnings("unused")
	private MainFrame	frame;

	WindowCloseListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void windowClosing(WindowEvent evt)
	{
		AppUtil.settings.save();
	}
}
