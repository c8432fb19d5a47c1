package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Saves the Results table as UTF-8 text, a line a row and its fields split by tabs: "G" and the
 * text of a group header, or "F", checked, enabled and the texts of the #, File, Path, Date, Size
 * and Action cells. OpenDirectoryListener reads it back.
 */
final class SaveResultsListener implements ActionListener
{
	private MainFrame	frame;

	SaveResultsListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION)
			return;
		try
		{
			Writer out = new OutputStreamWriter(new FileOutputStream(chooser.getSelectedFile()), "UTF-8");
			for (int i = 0; i < frame.resultsTable.getRowCount(); i++)
			{
				Object first = frame.resultsTable.getValueAt(i, 0);
				if (first instanceof SelectableLabel)
					out.write("G\t" + first + "\r\n");
				else
				{
					SelectableCell box = (SelectableCell) frame.resultsTable.getValueAt(i, 1);
					out.write("F\t" + box.isChecked() + "\t" + ((ResultCheckBox) box).isEnabled());
					for (int j = 0; j < frame.resultsTable.getColumnCount(); j++)
						if (j != 1)
							out.write("\t" + frame.resultsTable.getValueAt(i, j));
					out.write("\r\n");
				}
			}
			out.close();
			JOptionPane.showMessageDialog(frame, AppUtil.strings.getProperty("Results saved successfully!"));
		} catch (IOException ex)
		{
			JOptionPane.showMessageDialog(frame, AppUtil.strings.getProperty("Can't save results!"));
		}
	}
}
