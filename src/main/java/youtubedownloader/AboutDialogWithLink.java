/*
 * Shows a small non-modal about box owned by the main window. It has an icon on the west, a
 * three-row text panel with the program name, the version and a clickable link label, and an OK
 * button below. Clicks on the link go to an AboutLinkListener that is given this dialog. OK or the
 * close box disposes it.
 */
package youtubedownloader;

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
 * About box with the program's name, version and a link label that opens the site.
 */
public final class AboutDialogWithLink extends JDialog implements ActionListener {
	JLabel linkLabel = new JLabel("http://app-home.example");
	private JButton okButton = new JButton("OK");

	public AboutDialogWithLink(MainFrame owner) {
		super(owner, "About");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel textPanel = new JPanel(new GridLayout(3, 1));
		textPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 10));
		textPanel.add(new JLabel("YouTube Downloader+"));
		// The version is read from AppUtil.settings when the dialog is built, so settings must be
		// assigned before construction.
		textPanel.add(new JLabel("Version " + AppUtil.settings.getProperty("CurrentVersion")));
		linkLabel.setForeground(Color.BLUE);
		linkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		linkLabel.addMouseListener(new AboutLinkListener(this));
		textPanel.add(linkLabel);
		JLabel iconLabel = new JLabel(new ImageIcon(MainFrame.class.getResource("about.png")));
		iconLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel buttonPanel = new JPanel();
		okButton.addActionListener(this);
		buttonPanel.add(okButton);
		getContentPane().add(iconLabel, BorderLayout.WEST);
		getContentPane().add(textPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Only okButton registers this listener, so every action arriving here is an OK press.
	 */
	public final void actionPerformed(ActionEvent e) {
		dispose();
	}
}
