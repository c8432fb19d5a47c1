package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

final class RemoveDirectoryListener implements ActionListener
{
	private MainFrame	frame;

	RemoveDirectoryListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		// Removed from the last selected index down, so the indices still to be used don't shift.
		int[] indices = frame.directoriesList.getSelectedIndices();
		for (int i = indices.length - 1; i >= 0; i--)
			((DefaultListModel) frame.directoriesList.getModel()).removeElementAt(indices[i]);
		AppUtil.updateButtons();
	}
}
