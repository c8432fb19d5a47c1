package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action inverts fileSearcher.paused, so two clicks restore the starting value.
 */
final class ToggleFlagListener implements ActionListener
{
	private MainFrame	frame;

	ToggleFlagListener(MainFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		frame.fileSearcher.paused = !frame.fileSearcher.paused;
	}
}
