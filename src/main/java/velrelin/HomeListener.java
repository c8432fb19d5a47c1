/*
 * Opens the home page through AppUtil.openUrl when the toolbar button fires. Nothing is shown if
 * the launch fails.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HomeListener implements ActionListener
{
	private MainFrame	frame;

	HomeListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		AppUtil.openUrl("http://www.product-site.example");
	}
}
