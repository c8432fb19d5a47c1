/*
 * Lets the user name the database file to create through a save dialog filtered to .fdb, and puts
 * its absolute path in the name field. Cancelling leaves the field unchanged.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

final class DatabaseBrowseListener implements ActionListener
{
	private MainFrame	frame;

	DatabaseBrowseListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Files DataBases (*.fdb)", "fdb"));
		// The save dialog accepts a file that does not exist yet. A typed name gets no .fdb
		// extension added.
		if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION)
			frame.databaseNameField.setText(chooser.getSelectedFile().getAbsolutePath());
	}
}
