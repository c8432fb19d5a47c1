/*
 * Opens the project website through AppUtil.openUrl on every mouse click it receives; other mouse
 * events keep MouseAdapter's empty handlers.
 */
package youtubedownloader;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WebsiteLinkListener extends MouseAdapter
{
    
    private AboutDialogWithLink owner;
    
    WebsiteLinkListener( AboutDialogWithLink owner ) { this.owner = owner; }
    
    public final void mouseClicked( MouseEvent me )
    {
        AppUtil.openUrl( "http://project.example" );
    }
    
}
