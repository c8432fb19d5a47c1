/*
 * Opens the project website through AppUtil.openUrl on every action event it receives, whatever
 * the event's source.
 */
package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebsiteButtonListener implements ActionListener
{
    
    private MainFrame owner;
    
    WebsiteButtonListener( MainFrame owner ) { this.owner = owner; }
    
    public final void actionPerformed( ActionEvent ae )
    {
        AppUtil.openUrl( "http://project.example" );
    }
    
}
