package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreateDatabaseListener implements ActionListener
{
	private MainFrame	frame;

	CreateDatabaseListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		// The name of the database to create is asked for only while the box is checked.
		boolean create = frame.createDatabaseBox.isSelected();
		frame.databaseLabel.setEnabled(create);
		frame.databaseNameField.setEnabled(create);
		frame.databaseBrowseButton.setEnabled(create);
	}
}
