package velrelin;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Paints each Results cell with the component that the table holds for it.
 */
public final class ResultRenderer implements TableCellRenderer
{
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		return (Component) value;
	}
}
