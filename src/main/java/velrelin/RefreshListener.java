/*
 * Passes the action to the main frame's addDirectories method, which does all the work; the
 * listener holds no state beyond the frame it was given.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener
{
    private MainFrame frame;

    RefreshListener(MainFrame frame)
    {
        this.frame = frame;
    } // constructor

    public final void actionPerformed(ActionEvent evt)
    {
        MainFrame mainFrame = this.frame;

        mainFrame.addDirectories();
    } // actionPerformed

} // RefreshListener
