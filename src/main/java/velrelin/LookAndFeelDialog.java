/*
 * A modal dialog that offers the installed look and feels in a combo box; OK and Cancel are
 * handled by OkListener and CancelListener, which receive the dialog itself. initComponents places
 * the controls by absolute bounds, centres the dialog and fills the box. lookAndFeels keeps the
 * same order as the box items, so a selected index also indexes that array.
 */
package velrelin;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public final class LookAndFeelDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	JComboBox lookAndFeelBox;
	private JLabel messageLabel;
	private JButton okButton;
	private JButton cancelButton;
	UIManager.LookAndFeelInfo[] lookAndFeels;
	
	public LookAndFeelDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		this.lookAndFeelBox = new JComboBox();
		this.messageLabel = new JLabel();
		this.okButton = new JButton();
		this.cancelButton = new JButton();
		// An exception while building the layout is printed and the constructor goes on.
		try {
			this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			this.initComponents();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Set after initComponents so the localised texts replace the defaults it writes.
		this.cancelButton.setText(AppUtil.strings.getProperty("Cancel"));
		this.messageLabel.setText(AppUtil.strings.getProperty("Select Look&Feel"));
	}
	
	public LookAndFeelDialog() {
		this(new Frame(), "LookAndFeelDialog", false);
	}
	
	private final void initComponents() {
		this.setSize(360, 240);
		this.getContentPane().setLayout(null);
		this.okButton.setBounds(new Rectangle(21, 125, 98, 28));
		this.okButton.setText("OK");
		this.okButton.addActionListener(new OkListener(this));
		this.cancelButton.setBounds(new Rectangle(233, 124, 98, 28));
		this.cancelButton.setText("Cancel");
		this.cancelButton.addActionListener(new CancelListener(this));
		// This overrides the constructor's modal argument, so the dialog is always modal.
		this.setModal(true);
		this.setResizable(true);
		this.getContentPane().add(messageLabel);
		this.getContentPane().add(this.lookAndFeelBox);
		this.getContentPane().add(this.okButton);
		this.getContentPane().add(this.cancelButton);
		this.messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.messageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		this.messageLabel.setText("Select Look&Feel");
		this.messageLabel.setBounds(new Rectangle(2, 23, 354, 28));
		this.lookAndFeelBox.setBounds(new Rectangle(78, 63, 201, 23));
		// Center the dialog on the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = this.getSize();
		if (size.height > screenSize.height) {
			size.height = screenSize.height;
		}
		
		if (size.width > screenSize.width) {
			size.width = screenSize.width;
		}
		
		this.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		this.lookAndFeels = UIManager.getInstalledLookAndFeels();
		for (int i = 0; i < this.lookAndFeels.length; ++i) {
			this.lookAndFeelBox.addItem(this.lookAndFeels[i].getName());
		}
	}
}
