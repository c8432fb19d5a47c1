package velrelin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableMouseListener extends MouseAdapter
{
	private MainFrame	frame;

	TableMouseListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void mouseClicked(MouseEvent evt)
	{
		// A click on the check box column (S) checks or unchecks its row.
		int row = frame.resultsTable.rowAtPoint(evt.getPoint());
		if (row >= 0 && frame.resultsTable.columnAtPoint(evt.getPoint()) == 1)
			AppUtil.toggleRow(row);
	}
}
