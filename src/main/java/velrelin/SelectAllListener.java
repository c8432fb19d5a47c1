package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllListener implements ActionListener
{
	private MainFrame	frame;

	SelectAllListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		// Group header cells ignore setChecked, so every row can be given it.
		for (int i = 0; i < frame.resultsTable.getRowCount(); i++)
			for (int j = 0; j < frame.resultsTable.getColumnCount(); j++)
				((SelectableCell) frame.resultsTable.getValueAt(i, j)).setChecked(true);
		frame.resultsTable.repaint();
	}
}
