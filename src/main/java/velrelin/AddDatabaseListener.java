/*
 * Opens a chooser that accepts several .fdb files at once, appends each chosen file's absolute
 * path to the databases list, then updates the Start button.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

final class AddDatabaseListener implements ActionListener
{
	private MainFrame	frame;

	AddDatabaseListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setMultiSelectionEnabled(true);
		chooser.setFileFilter(new FileNameExtensionFilter("Files DataBases (*.fdb)", "fdb"));
		// Cancelling or closing the chooser returns before anything is added.
		if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION)
			return;
		File[] files = chooser.getSelectedFiles();
		// The cast works because MainFrame builds this list on a DefaultListModel. A path that is
		// already listed is added again.
		for (int i = 0; i < files.length; i++)
			((DefaultListModel) frame.databasesList.getModel()).addElement(files[i].getAbsolutePath());
		AppUtil.updateButtons();
	}
}
