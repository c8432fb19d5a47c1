/*
 * Modal, fixed-size dialog for picking the interface language. initComponents places every
 * component at an absolute position, centres the dialog on the screen and fills the combo box from
 * AppUtil.languageManager.languages. OK hands the choice to LanguageSelectedListener and Cancel
 * goes to CloseDialogListener2. The three-argument constructor then relabels Cancel and the prompt
 * through the language manager.
 */
package youtubedownloader;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class LanguageDialog extends JDialog 
{
    
    private static final long serialVersionUID = 1L;
   
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JLabel selectLabel = new JLabel();
    /**
     * Left package-visible, unlike the other components, so classes in this package can read the
     * selected item.
     */
    JComboBox languageBox = new JComboBox();
    private JLabel notSupportedLabel = new JLabel();
   
    /**
     * Builds a dialog with no owner, which JDialog makes modeless, and keeps the English Cancel
     * and prompt texts.
     */
    public LanguageDialog() 
    {
        try 
        {
            initComponents();
        }
        catch ( Exception e ) 
        {
            e.printStackTrace();
        }
    }
   
    public LanguageDialog( Frame frame, String title, boolean modal ) 
    {
        // Passes true instead of the modal argument, so the dialog is always modal. initComponents
        // later replaces the title with "Language".
        super( frame, title, true );
        try 
        {
            setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
            initComponents();
        }
        catch ( Exception e ) 
        {
            e.printStackTrace();
        }
        // Runs after initComponents, so the translated texts replace the English defaults set
        // there; the OK button keeps "OK".
        cancelButton.setText( AppUtil.languageManager.getProperty( "Cancel" ) );
        selectLabel.setText( AppUtil.languageManager.getProperty( "Language" ) );
    }
    
    private final void initComponents() 
    {
        setSize( 360, 240 );
        // With a null layout, each component sits at its setBounds rectangle inside the 360 by 240
        // window.
        getContentPane().setLayout( null );
        setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        setResizable( false );
        setTitle( "Language" );
        okButton.setBounds( new Rectangle( 14, 174, 98, 28 ) );
        okButton.setText( "OK" );
        okButton.addActionListener( new LanguageSelectedListener( this ) );
        cancelButton.setBounds( new Rectangle( 237, 174, 98, 28 ) );
        cancelButton.setText( "Cancel" );
        cancelButton.addActionListener( new CloseDialogListener2( this ) );
        selectLabel.setHorizontalAlignment( SwingConstants.CENTER );
        selectLabel.setText( "Select Language" );
        selectLabel.setBounds( new Rectangle( 4, 4, 354, 28 ) );
        languageBox.setBounds( new Rectangle( 74, 36, 201, 23 ) );
        notSupportedLabel.setText( "<html> Your language not supported?<br> If you are fluent in a non-English language and would like to translate DFS, send a message (including your e-mail) to me using \"Contact the author\" menu in the program. As a reward I will add a link to your website.</html>" );
        notSupportedLabel.setBounds( new Rectangle( 8, 65, 336, 98 ) );
        getContentPane().add( okButton );
        getContentPane().add( cancelButton );
        getContentPane().add( notSupportedLabel );
        getContentPane().add( selectLabel );
        getContentPane().add( languageBox );
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize  = getSize();
        // Clamps the size to the screen so the centred position cannot go negative.
        if ( frameSize.height > screenSize.height ) frameSize.height = screenSize.height;
        if ( frameSize.width > screenSize.width ) frameSize.width = screenSize.width;
        // On a 1920 by 1080 screen, the 360 by 240 dialog lands at (780, 420).
        setLocation( ( screenSize.width - frameSize.width ) / 2, ( screenSize.height - frameSize.height ) / 2 );
        
        Vector languages = AppUtil.languageManager.languages;
        for ( int i = 0; i < languages.size(); i++ ) {
            // Each element is added as it is, so the box shows its toString and returns that same
            // object as the selection.
            languageBox.addItem( languages.elementAt( i ) );
        }
    }
   
}
