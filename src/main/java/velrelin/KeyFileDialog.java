package velrelin;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The key file dialog. No menu offers it.
 */
public final class KeyFileDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	public KeyFileDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}
}
