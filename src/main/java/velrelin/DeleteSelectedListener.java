/*
 * Removes every selected entry from the databases list, then lets AppUtil.updateButtons refresh
 * the button states.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

final class DeleteSelectedListener implements ActionListener
{
	private MainFrame	frame;

	DeleteSelectedListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		int[] removeIndices=frame.databasesList.getSelectedIndices();
		Object[] objectsToRemove = new Object[removeIndices.length];
		// Elements are gathered before any removal because removing by index would shift later
		// indices: with indices 1 and 3 selected, the second removal would hit the original item
		// 4.
		for (int i = 0; i < removeIndices.length; i++)
			objectsToRemove[i] = ((DefaultListModel) frame.databasesList.getModel()).getElementAt(removeIndices[i]);
		for (int i = 0; i < removeIndices.length; i++)
			((DefaultListModel) frame.databasesList.getModel()).removeElement(objectsToRemove[i]);
		AppUtil.updateButtons();
	}
}
