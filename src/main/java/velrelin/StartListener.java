/*
 * Each action starts a new MoveFilesThread, and the listener returns at once while that thread
 * runs.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartListener implements ActionListener {
	private MainFrame owner;

	StartListener(MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MoveFilesThread thread = new MoveFilesThread();
		thread.start();
	}
}
