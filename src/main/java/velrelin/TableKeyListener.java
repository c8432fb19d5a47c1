package velrelin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TableKeyListener extends KeyAdapter
{
	private MainFrame	frame;

	TableKeyListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void keyPressed(KeyEvent evt)
	{
		// The space bar checks or unchecks the selected row.
		int row = frame.resultsTable.getSelectedRow();
		if (evt.getKeyCode() == KeyEvent.VK_SPACE && row >= 0)
			AppUtil.toggleRow(row);
	}
}
