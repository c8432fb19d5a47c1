/*
 * Checks in the background whether a newer release exists, and is started with a MainFrame owner.
 * run waits two seconds, requests a script from the update server with the OS name as a query
 * parameter, and reads the whole reply. The reply from its fourth character on is compared,
 * ignoring case, with the CurrentVersion setting. Any difference is announced in the status label
 * together with a modal AboutDialog centred on the owner, or on the console when AppUtil.GUI is
 * false.
 */
package youtubedownloader;

import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *  This class downloads a web script and checks if a new version is out.
 */
public final class UpdateChecker extends Thread 
{
    /** Frame to which updateChecker is attached. */
    private MainFrame owner;
      
    /** Default constructor. */
    public UpdateChecker() {}
   
    public UpdateChecker( MainFrame owner ) 
    {
        this.owner = owner;
    }
   
    @Override
    public final void run()  
    {
        // An interrupt only cuts the wait short; the check still runs.
        try { sleep( 2000 ); } catch ( InterruptedException ie ) {} /* wait 2 seconds */
        
        URL url = null;
        final StringBuffer sb = new StringBuffer();
        final char buffer[] = new char[128];
        int read = 0;
      
        try 
        {
            // A name such as "Some OS 2" becomes "Some_OS_2" in the query.
            String os = System.getProperty("os.name").trim().replaceAll( " ", "_" ); /* spaces replaced with underscores */
            url = new URL( "http://updates.example/ytdcv.php?os=" + os );
            // The reply is decoded with the platform default charset.
            BufferedReader is = new BufferedReader( new InputStreamReader( url.openStream() ) );
            while ( ( read = is.read( buffer ) ) > 0 ) sb.append( buffer, 0, read );
            // A reply too short to hold a version is a failed check too.
            if ( sb.length() < 3 ) throw new IOException( "short reply" );
            is.close();
        }
        catch( MalformedURLException mue ) {}
        catch( IOException ioe ) 
        {
            if ( AppUtil.GUI ) {
                // A network failure or a short reply ends the check with this message and no
                // version comparison.
                owner.statusLabel.setText( "Cannot check for update!" );
            } else {
                System.out.println( "Cannot check for update!" );
            }
            return;
        }

        // The first three characters of the reply are skipped, so for "abc1.5" the setting is
        // compared with "1.5". Any mismatch, older or newer, counts as a new version.
        if ( AppUtil.settings.getProperty( "CurrentVersion" ).equalsIgnoreCase( sb.substring( 3 ) ) == false ) 
        {
            if ( AppUtil.GUI ) {
                owner.statusLabel.setText( "New version available. Visit http://project.example" );
                AboutDialog ad = new AboutDialog();
                Dimension dlgSize = ad.getPreferredSize();
                Dimension frmSize = owner.getSize();
                Point parLoc      = owner.getLocation();
                // Centres the dialog on the owner: a 400 by 300 dialog over an 800 by 600 frame at
                // (100, 50) goes to (300, 200).
                ad.setLocation( (frmSize.width - dlgSize.width)/2 + parLoc.x, (frmSize.height - dlgSize.height)/2 + parLoc.y );
                ad.setModal( true );
                ad.pack();
                // The dialog is modal, so this thread waits here until it is closed.
                ad.setVisible( true );
            }
            else {
                System.out.println( "New version available. Visit http://project.example" );
            }
        }
        else {
            if ( AppUtil.GUI ) {
                owner.statusLabel.setText( "No new version available" );
            } else {
                System.out.println( "No new version available" );
            }
        }
    }
}
