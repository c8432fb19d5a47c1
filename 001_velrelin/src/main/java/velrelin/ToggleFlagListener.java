package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action inverts fileSearcher.flag, so two clicks restore the starting value.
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
		frame.fileSearcher.flag = !frame.fileSearcher.flag;
	}
}
