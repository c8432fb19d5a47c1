package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Turns each line of the link area into one trimmed DownloadEntry. Blank lines are skipped.
 */
final class StartDownloadListener implements ActionListener
{
    
    private MainFrame owner;
    
    StartDownloadListener( MainFrame owner ) { this.owner = owner; }
    
    public final void actionPerformed( ActionEvent ae )
    {
        BufferedReader br = new BufferedReader( new StringReader( owner.urlArea.getText() ) );
        Vector entries = new Vector();
        String line;
        
        try {
            while ( ( line = br.readLine() ) != null ) {
                line = line.trim();
                if ( line.length() > 0 )
                entries.add( new DownloadEntry( line ) );
            }
        } catch( IOException ioe ) {}
        
        if ( entries.size() == 0 ) {
            JOptionPane.showMessageDialog( owner, AppUtil.languageManager.getProperty( "No files to download" ) );
            return;
        }

        // The download runs on its own thread, kept in owner.downloadThread so pause and stop can reach
        // it.
        owner.downloadThread = new DownloadThread( entries, owner );
        owner.downloadThread.start();
    }
    
}
