package velrelin;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Marks the group of the selected row and, with "Enable image files preview" on, shows a selected
 * image file in the preview window.
 */
final class ResultSelectionListener implements ListSelectionListener
{
	private JTable	table;

	ResultSelectionListener(JTable table)
	{
		this.table = table;
	}

	public final void valueChanged(ListSelectionEvent evt)
	{
		int row = table.getSelectedRow();
		if (evt.getValueIsAdjusting() || row < 0)
			return;
		// The group runs from the header above the row to the row before the next header.
		int first = row;
		while (first > 0 && !isHeader(first))
			first--;
		int last = row + 1;
		while (last < table.getRowCount() && !isHeader(last))
			last++;
		for (int i = 0; i < table.getRowCount(); i++)
			for (int j = 0; j < table.getColumnCount(); j++)
				((SelectableCell) table.getValueAt(i, j)).setMarked(i >= first && i < last);
		table.repaint();

		String name = table.getValueAt(row, 2).toString().toLowerCase();
		if (AppUtil.mainFrame.imagePreviewBox.isSelected() && !isHeader(row)
			&& (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif") || name.endsWith(".png")))
		{
			if (AppUtil.previewWindow == null)
			{
				AppUtil.previewWindow = new PreviewWindow();
				AppUtil.previewWindow.setSize(400, 400);
			}
			AppUtil.previewWindow.imageLabel.setIcon(new ImageIcon(table.getValueAt(row, 3).toString() + table.getValueAt(row, 2)));
			AppUtil.previewWindow.setVisible(true);
		}
	}

	private boolean isHeader(int row)
	{
		return table.getValueAt(row, 0) instanceof SelectableLabel;
	}
}
