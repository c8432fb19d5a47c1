/*
 * Saves the settings through AppUtil.settings.saveSettings when the window starts closing; other
 * window events do nothing.
 */
package youtubedownloader;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter
{
    
    private MainFrame owner;
    
    WindowCloseListener( MainFrame owner ) { this.owner = owner; }
    
    public final void windowClosing( WindowEvent we )
    {
        AppUtil.settings.saveSettings();
    }
    
}
