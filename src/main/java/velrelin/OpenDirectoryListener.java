/*
 * Clears the Results table and refills it from a chosen UTF-8 file, one row per tab-separated
 * line: "G" lines become group headers, others become file rows.
 */
package velrelin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Loads into the Results table what SaveResultsListener saved.
 */
final class OpenDirectoryListener implements ActionListener
{
	private MainFrame	frame;

	OpenDirectoryListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION)
			return;
		// Rows are cleared only after the user approves a file, so cancelling keeps the table.
		AppUtil.clearRows();
		DefaultTableModel model = frame.tableModel;
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(chooser.getSelectedFile()), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null)
			{
				// -1 keeps the empty texts at the end of the line, such as an empty Action.
				String[] fields = line.split("\t", -1);
				Object[] cells = new Object[model.getColumnCount()];
				// This is the index the new row will take, and each cell it holds is given it.
				int row = model.getRowCount();
				if (fields[0].equals("G"))
				{
					for (int j = 0; j < cells.length; j++)
						cells[j] = new SelectableLabel(j == 0 ? fields[1] : "");
				} else
				{
					boolean checked = Boolean.parseBoolean(fields[1]);
					boolean enabled = Boolean.parseBoolean(fields[2]);
					// Column 1 gets the check box, and the other columns read fields from index 3
					// in order, so with 7 columns a line needs 9 fields.
					for (int j = 0, field = 3; j < cells.length; j++)
					{
						cells[j] = j == 1 ? new ResultCheckBox(checked, row) : new TableCellLabel(fields[field++], checked, row);
						((Component) cells[j]).setEnabled(enabled);
					}
				}
				model.addRow(cells);
			}
			in.close();
		} catch (IOException ex)
		{
			// Rows added before the failure stay in the table.
			JOptionPane.showMessageDialog(frame, ex.getMessage());
		}
		frame.resultsTable.repaint();
	}
}
