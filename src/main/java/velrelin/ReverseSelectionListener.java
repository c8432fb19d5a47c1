package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReverseSelectionListener implements ActionListener
{
	private MainFrame	frame;

	ReverseSelectionListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		// toggle leaves disabled cells, those of database entries, as they are.
		for (int i = 0; i < frame.resultsTable.getRowCount(); i++)
			AppUtil.toggleRow(i);
	}
}
