/*
 * Applies the look and feel whose class name sits in the dialog's lookAndFeels array at the box's
 * selected index, then closes the dialog.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener
{
	private LookAndFeelDialog	dialog;

	OkListener(LookAndFeelDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		AppUtil.setLookAndFeel(dialog.lookAndFeels[dialog.lookAndFeelBox.getSelectedIndex()].getClassName());
		dialog.dispose();
	}
}
