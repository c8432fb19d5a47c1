/*
 * Sends the contact dialog's message and optional e-mail as a URL-encoded form POST. It then
 * reports the outcome in a message box and closes the dialog only when the message was sent. Any
 * IOException, and any reply code other than 200, counts as not sent.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.JOptionPane;

/**
 * Posts the message and the optional e-mail of the contact dialog to the site's contact form,
 * then says whether it was sent.
 */
final class SendFeedbackListener implements ActionListener {
    private ContactDialog dialog;

    SendFeedbackListener(ContactDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        boolean sent;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://downloader-home.example/contact.php").openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            // Both fields are URL-encoded as UTF-8, so an ampersand or equals sign typed in the
            // text cannot split the form. An empty e-mail field still sends email= with no value.
            out.write(("message=" + URLEncoder.encode(dialog.messageArea.getText(), "UTF-8")
                    + "&email=" + URLEncoder.encode(dialog.emailField.getText(), "UTF-8")).getBytes("UTF-8"));
            out.close();
            // Reading the response code completes the request. Only exactly 200 counts as sent, so
            // a redirect or an error reply is reported as a failure.
            sent = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        }
        catch (IOException ioe) {
            sent = false;
        }
        if (sent) {
            JOptionPane.showMessageDialog(dialog, AppUtil.languageManager.getProperty("Your message was sent"));
            dialog.dispose();
        }
        else
            JOptionPane.showMessageDialog(dialog, AppUtil.languageManager.getProperty("Cannot send the message"));
    }
}
