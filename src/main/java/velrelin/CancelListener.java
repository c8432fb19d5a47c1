/*
 * Closes and frees the look-and-feel dialog it was built with whenever its button fires.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener
{
	private LookAndFeelDialog	dialog;

	CancelListener(LookAndFeelDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		dialog.dispose();
	}
}
