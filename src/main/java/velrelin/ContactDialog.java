/*
 * Collects a message and an optional e-mail address. Send posts both, URL-encoded as a form, to a
 * fixed contact address and treats only an HTTP 200 reply as success. Cancel just disposes the
 * dialog. A blank message is refused before any connection is made. After a failed send the dialog
 * stays open, so the text can be sent again.
 */
package velrelin;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Takes a message and an optional e-mail; Send posts them to the site's contact form.
 */
public final class ContactDialog extends JDialog implements ActionListener
{
	private static final long	serialVersionUID	= 1L;
	JTextArea					messageArea			= new JTextArea(8, 40);
	JTextField					emailField			= new JTextField();
	JButton						sendButton			= new JButton(AppUtil.strings.getProperty("Send the message"));
	JButton						cancelButton		= new JButton(AppUtil.strings.getProperty("Cancel"));

	public ContactDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel north = new JPanel(new GridLayout(2, 1));
		north.add(new JLabel(AppUtil.strings.getProperty("All your feedback is welcome!"), SwingConstants.CENTER));
		north.add(new JLabel(AppUtil.strings.getProperty("Please, type your message below"), SwingConstants.CENTER));
		// GridLayout fills row by row: the label and the e-mail field go on the first row, Send
		// and Cancel on the second.
		JPanel south = new JPanel(new GridLayout(2, 2));
		south.add(new JLabel(AppUtil.strings.getProperty("your e-mail (optional)")));
		south.add(emailField);
		south.add(sendButton);
		south.add(cancelButton);
		sendButton.addActionListener(this);
		cancelButton.addActionListener(this);
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(messageArea), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		// pack runs before setLocationRelativeTo so the centring uses the final size.
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Both buttons share this handler, and the event source tells them apart.
	 */
	public final void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == cancelButton)
		{
			dispose();
			return;
		}
		// trim makes a message of only spaces, such as "   ", count as empty.
		if (messageArea.getText().trim().length() == 0)
		{
			JOptionPane.showMessageDialog(this, AppUtil.strings.getProperty("Enter your message"));
			return;
		}
		boolean sent;
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL("http://www.product-site.example/contact.php").openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// URLEncoder turns spaces into '+' and '&' into %26, so the text cannot break the
			// field separators. UTF-8 is used for the encoding and for the bytes.
			out.write(("message=" + URLEncoder.encode(messageArea.getText(), "UTF-8") + "&email="
				+ URLEncoder.encode(emailField.getText(), "UTF-8")).getBytes("UTF-8"));
			out.close();
			// getResponseCode waits for the server's reply on the calling thread. Any other code,
			// for example 302, counts as not sent.
			sent = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException ex)
		{
			sent = false;
		}
		// The message key is chosen by the outcome. Only a successful send closes the dialog.
		JOptionPane.showMessageDialog(this, AppUtil.strings.getProperty(sent ? "Your message sent successfully!" : "Can't send the message"));
		if (sent)
			dispose();
	}
}
