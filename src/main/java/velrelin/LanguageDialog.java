/*
 * Shows a fixed-size, screen-centred dialog with a language combo box, an explanatory label and OK
 * and Cancel buttons. OK is handled by a LanguageOkListener given this dialog, and Cancel by a
 * DisposeListener. The combo box is package-visible, unlike the other components, so code in the
 * same package can read the chosen item. The three-argument constructor swaps English label texts
 * for translations after the layout is built.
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

public final class LanguageDialog extends JDialog
{

	private static final long	serialVersionUID	= 1L;
	private JButton				okButton			= new JButton();
	private JButton				cancelButton		= new JButton();
	private JLabel				selectLanguageLabel	= new JLabel();
	JComboBox					languageCombo		= new JComboBox();
	private JLabel	infoLabel	= new JLabel();

	public LanguageDialog()
	{
		try
		{
			initComponents();
		} catch (Exception ex)
		{
			// A failure is only printed, so the dialog can still be shown with part of its
			// content.
			ex.printStackTrace();
		}
	}

	public LanguageDialog(Frame owner, String title, boolean modal)
	{
		// The modal argument is not passed on; super always receives true, so the dialog blocks
		// its owner.
		super(owner, title, true);
		try
		{
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			initComponents();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// These calls come after initComponents, which writes English texts, so the translations
		// win; the no-argument constructor keeps the English.
		cancelButton.setText(AppUtil.strings.getProperty("Cancel"));
		selectLanguageLabel.setText(AppUtil.strings.getProperty("Select language"));
	}

	/**
	 * Component initialization.
	 */
	private void initComponents()
	{
		this.setSize(360, 240);
		// With a null layout, each component appears only where the absolute bounds set below put
		// it inside the 360 by 240 window.
		getContentPane().setLayout(null);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setTitle("Language");
		okButton.setBounds(new Rectangle(14, 174, 98, 28));
		okButton.setText("OK");
		okButton.addActionListener(new LanguageOkListener(this));

		cancelButton.setBounds(new Rectangle(237, 174, 98, 28));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new DisposeListener(this));

		selectLanguageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		selectLanguageLabel.setText("Select Language");
		selectLanguageLabel.setBounds(new Rectangle(3, 9, 354, 28));
		languageCombo.setBounds(new Rectangle(74, 46, 201, 23));
		infoLabel.setText("<html> Your language not supported?<br> If you are fluent in a non-English language and would like to translate DFS, send a message (including your e-mail) to me using \"Contact the author\" menu in the program. As a reward I will add a link to your website.</html>");
		infoLabel.setBounds(new Rectangle(8, 83, 336, 80));
		getContentPane().add(okButton);
		getContentPane().add(cancelButton);
		getContentPane().add(infoLabel);
		getContentPane().add(selectLanguageLabel);
		getContentPane().add(languageCombo);

		// center dialog
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// The size is clamped to the screen so the centring offsets never go negative; a 360 by
		// 240 dialog on a 1920 by 1080 screen lands at (780, 420).
		if (frameSize.height > dimension.height)
			frameSize.height = dimension.height;
		if (frameSize.width > dimension.width)
			frameSize.width = dimension.width;
		this.setLocation((dimension.width - frameSize.width) / 2, (dimension.height - frameSize.height) / 2);
		// These names match those the constructor of Translations compares against, ignoring case; "English"
		// falls through to the built-in defaults.
		String items[] = {"English", "French", "German", "Polish", "Russian"};
		for (int i = 0; i < items.length; i++)
			languageCombo.addItem(items[i]);
	}

}
