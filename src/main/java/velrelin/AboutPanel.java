/*
 * Shows a dialog with the application icon on the left and three text rows in the centre: the
 * title with the version from settings, a visit prompt, and a blue link label with a hand cursor.
 * An OK button sits below. The dialog is packed to fit its contents, and pressing OK disposes it.
 */
package velrelin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The about box: the program's name and version, and a link label that opens the site.
 */
public final class AboutPanel extends JDialog implements ActionListener
{
	private static final long	serialVersionUID	= 1L;
	JLabel						linkLabel			= new JLabel("http://www.product-site.example");
	private JButton				okButton			= new JButton("OK");

	public AboutPanel(MainFrame owner)
	{
		super(owner, AppUtil.strings.getProperty("About"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// One column of three rows, which the three labels fill in the order they are added.
		JPanel textPanel = new JPanel(new GridLayout(3, 1));
		textPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 10));
		textPanel.add(new JLabel(AppUtil.strings.getProperty("Title") + " " + AppUtil.settings.getProperty("CurrentVersion")));
		textPanel.add(new JLabel(AppUtil.strings.getProperty("Visit")));
		linkLabel.setForeground(Color.BLUE);
		linkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		linkLabel.addMouseListener(new WebsiteLinkListener(this));
		textPanel.add(linkLabel);
		JPanel buttonPanel = new JPanel();
		okButton.addActionListener(this);
		buttonPanel.add(okButton);
		// AppUtil.icon must already hold an image, which the MainFrame constructor assigns.
		getContentPane().add(new JLabel(new ImageIcon(AppUtil.icon)), BorderLayout.WEST);
		getContentPane().add(textPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// OptionsListener centres the dialog by its preferred size and shows it without packing.
		pack();
	}

	/**
	 * Only okButton registers this listener, so any action here means OK.
	 */
	public final void actionPerformed(ActionEvent evt)
	{
		dispose();
	}
}
