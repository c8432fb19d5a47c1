/*
 * Builds a window that shows one label inside a scroll pane, so content larger than the window can
 * be scrolled. Closing disposes the window and also reaches a ChildWindowCloseListener.
 */
package velrelin;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public final class PreviewWindow extends JFrame
{
	private static final long	serialVersionUID	= 1L;
	private BorderLayout		layout				= new BorderLayout();
	private JScrollPane			scrollPane			= new JScrollPane();
	/**
	 * Package-visible, so other classes in the package can set what the window displays.
	 */
	JLabel						imageLabel			= new JLabel();

	public PreviewWindow()
	{
		try
		{
			getContentPane().setLayout(layout);
			imageLabel.setBackground(Color.white);
			this.addWindowListener(new ChildWindowCloseListener(this));
			this.getContentPane().add(scrollPane, BorderLayout.CENTER);
			scrollPane.getViewport().add(imageLabel);
			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			this.setTitle(AppUtil.strings.getProperty("Preview Window"));
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
