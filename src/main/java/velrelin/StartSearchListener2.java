package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartSearchListener2 implements ActionListener
{
	private MainFrame	frame;

	StartSearchListener2(MainFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		// Every click creates and starts a new SearchThread, replacing the reference held in
		// deleteThread.
		frame.deleteThread = new SearchThread();
		frame.deleteThread.start();
	}
}
