package velrelin;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * Deletes the checked files of the Results table, fills each row's Action cell, then writes the
 * report.
 */
public final class SearchThread extends Thread
{
	public final void run()
	{
		MainFrame frame = AppUtil.mainFrame;
		if (frame.resultsTable.getRowCount() == 0)
			return;
		if (JOptionPane.showConfirmDialog(frame, AppUtil.strings.getProperty("Are You sure to remove selected files?")) != JOptionPane.YES_OPTION)
			return;
		// Columns 1, 2, 3 and 6 are S, File, Path and Action, in the order MainFrame adds them.
		for (int i = 0; i < frame.resultsTable.getRowCount(); i++)
		{
			SelectableCell action = (SelectableCell) frame.resultsTable.getValueAt(i, 6);
			if (((SelectableCell) frame.resultsTable.getValueAt(i, 1)).isChecked())
			{
				File file = new File(frame.resultsTable.getValueAt(i, 3).toString() + frame.resultsTable.getValueAt(i, 2));
				action.setStatus(AppUtil.strings.getProperty(file.delete() ? "deleted" : "Can't delete the file"));
			} else
				action.setStatus(AppUtil.strings.getProperty("left"));
		}
		JOptionPane.showMessageDialog(frame, AppUtil.strings.getProperty("Selected files deleted successfully!"));
		AppUtil.writeReport();
		frame.resultsTable.repaint();
	}
}
