package youtubedownloader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Dialog for typing a message and an optional reply e-mail. Send and Cancel are handled by
 * SendMessageListener and CloseListener.
 */
public final class ContactDialog extends JDialog {

    private JLabel titleLabel = new JLabel();
    private JLabel emailLabel = new JLabel();
    JTextField emailField = new JTextField();
    private JButton sendButton = new JButton();
    private JButton cancelButton = new JButton();
    private JScrollPane scrollPane = new JScrollPane();
    JTextArea messageArea = new JTextArea();

    public ContactDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            // The dialog is disposed rather than hidden on close, so each use needs a new
            // instance.
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            layoutComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ContactDialog() {
        this(new Frame(), "ContactTheAuthorDialog", false);
        try {
            layoutComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fixed size with a null layout; all bounds below are absolute.
     */
    private void layoutComponents() {
        // Must come first: the centering at the end reads this size.
        setSize(400, 340);
        getContentPane().setLayout(null);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Type your message below");
        titleLabel.setBounds(new Rectangle(6, 13, 388, 28));
        emailLabel.setHorizontalAlignment(SwingConstants.CENTER);
        messageArea.setFont(new java.awt.Font("Dialog", 0, 14));
        messageArea.setDoubleBuffered(true);
        scrollPane.setBounds(new Rectangle(5, 48, 385, 118));

        //----------------------------------------------------------------------
        // LISTENERS
        //----------------------------------------------------------------------
        cancelButton.addActionListener(new CloseListener(this));
        sendButton.addActionListener(new SendMessageListener(this));

        //----------------------------------------------------------------------
        // COMPONENTS
        //----------------------------------------------------------------------
        scrollPane.getViewport().add(messageArea);
        getContentPane().add(titleLabel);
        cancelButton.setBounds(new Rectangle(295, 244, 88, 26));
        cancelButton.setText("Cancel");
        sendButton.setBounds(new Rectangle(13, 244, 88, 26));
        sendButton.setText("Send");
        emailField.setText("");
        emailField.setBounds(new Rectangle(122, 206, 162, 22));
        emailLabel.setText("Enter your e-mail if you want to recieve the reply");
        emailLabel.setBounds(new Rectangle(13, 167, 378, 28));
        getContentPane().add(emailLabel);
        getContentPane().add(emailField);
        getContentPane().add(sendButton);
        getContentPane().add(scrollPane);
        getContentPane().add(cancelButton);
        // Always modal, whatever the constructor's modal flag.
        setModal(true);
        this.setResizable(false);

        //sets the dialog's position at the center of the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();

        // Clamped to the screen so the centered position below is never negative.
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        // For example, a 1024 x 768 screen puts the 400 x 340 dialog at (312, 214).
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }
}
