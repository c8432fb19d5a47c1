/*
 * Builds a fixed-size feedback form with a message area, an e-mail field and Send and Cancel
 * buttons placed by absolute bounds, then centers it on screen. Send is handled by a
 * SendFeedbackListener and Cancel by a CloseDialogListener, each given this dialog. The visible
 * texts start in English and are then replaced through AppUtil.languageManager, so that manager
 * must be set before either constructor runs.
 */
package youtubedownloader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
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
 *  Send feedback dialog.
 */
public final class ContactDialog extends JDialog 
{
    
    private JLabel instructionLabel = new JLabel();
    private JLabel emailLabel = new JLabel();
    /**
     * Package-visible like messageArea, unlike the other components, so other code in
     * youtubedownloader can read the entered address.
     */
    JTextField emailField = new JTextField();
    private JButton sendButton = new JButton();
    private JButton cancelButton = new JButton();
    private JScrollPane messageScroll = new JScrollPane();
    JTextArea messageArea = new JTextArea();
   
    /**
     * The modal argument has no lasting effect, because initComponents() always calls
     * setModal(true).
     */
    public ContactDialog( Frame frame, String title, boolean modal ) 
    {
        super( frame, title, modal );
        // Any exception from initComponents, such as a NullPointerException when
        // AppUtil.languageManager is unset, is only printed, so the caller still receives a
        // possibly half-built dialog.
        try 
        {
            setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
            initComponents();
        }
        catch ( Exception e ) 
        {
            e.printStackTrace();
        }
    }
   
    /**
     * Without an owner argument, a new Frame that is never shown becomes the owner.
     */
    public ContactDialog() 
    {
        super( new Frame(), "ContactTheAuthorDialog", false );
        try 
        {
            setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
            initComponents();
        }
        catch ( Exception e ) 
        {
            e.printStackTrace();
        }
    }
    
    private void initComponents() 
    {
        // The null layout places every component by absolute bounds sized for this fixed,
        // non-resizable 400x340 dialog.
        setSize( 400, 340 );
        getContentPane().setLayout( null );
        instructionLabel.setHorizontalAlignment( SwingConstants.CENTER );
        instructionLabel.setText( "Type your message below" );
        instructionLabel.setBounds( new Rectangle( 6, 13, 388, 28 ) );
        emailLabel.setHorizontalAlignment( SwingConstants.CENTER );
        messageArea.setFont( new Font( "Dialog", Font.PLAIN, 14 ) );
        messageArea.setDoubleBuffered( true );
        messageScroll.setBounds( new Rectangle( 5, 48, 385, 118 ) );
        cancelButton.addActionListener( new CloseDialogListener( this ) ); 
        sendButton.addActionListener( new SendFeedbackListener( this ) ); 
        // Zero left and right insets give the text the whole 88-pixel button width.
        cancelButton.setMargin( new Insets( 2, 0, 2, 0 ) );
        sendButton.setMargin( new Insets( 2, 0, 2, 0 ) );
        // The text area sits inside the scroll pane's viewport, so long messages scroll.
        messageScroll.getViewport().add( messageArea );
        getContentPane().add( instructionLabel );
        // Send sits at x 13 and Cancel at x 295, both 88 wide, so Cancel's right edge is at 383,
        // inside the 400-pixel width.
        cancelButton.setBounds( new Rectangle( 295, 244, 88, 26 ) );
        cancelButton.setText( "Cancel" );
        sendButton.setBounds( new Rectangle( 13, 244, 88, 26 ) );
        sendButton.setText( "Send" );
        emailField.setText( "" );
        // The field runs from x 122 to 284, so its middle, 203, is close to the dialog's center.
        emailField.setBounds( new Rectangle( 122, 206, 162, 22 ) );
        emailLabel.setText( "Enter your e-mail if you want to receive the reply" );
        emailLabel.setBounds( new Rectangle( 13, 167, 378, 28 ) );
        getContentPane().add( emailLabel );
        getContentPane().add( emailField );
        getContentPane().add( sendButton );
        getContentPane().add( messageScroll );
        getContentPane().add( cancelButton );
        setModal( true );
        // Absolute bounds do not follow a change of size.
        setResizable( false );
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize  = getSize();
        // Clamp the dialog size to the screen so the centered location never goes negative.
        if ( frameSize.height > screenSize.height ) frameSize.height = screenSize.height;
        if ( frameSize.width > screenSize.width ) frameSize.width = screenSize.width;
        // getSize returns a copy, so the clamping changes only the location and never the 400x340
        // size; on a 1280x1024 screen the dialog goes to (440, 342).
        setLocation( ( screenSize.width - frameSize.width ) / 2, ( screenSize.height - frameSize.height ) / 2 );
        
        ContactDialog cfd = this;
        // The English texts set above are defaults; here they are replaced by languageManager's
        // translations, which run after every other step.
        cfd.instructionLabel.setText( AppUtil.languageManager.getProperty( "Type your message below" ) );
        cfd.cancelButton.setText( AppUtil.languageManager.getProperty( "Cancel" ) );
        cfd.sendButton.setText( AppUtil.languageManager.getProperty( "Send" ) );
        cfd.emailLabel.setText( AppUtil.languageManager.getProperty( "Enter your e-mail if you want to receive the reply" ) );
    }
   
}
