package velrelin;

import javax.swing.table.DefaultTableModel;

/**
 * The Results table's model; its cells are components that the listeners change, never edited.
 */
public final class ResultsTableModel extends DefaultTableModel
{
	private static final long serialVersionUID = 1L;

	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
