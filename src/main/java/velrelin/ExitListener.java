/*
 * Saves the shared settings and then ends the JVM with status zero; saving must come first, since
 * nothing runs after System.exit.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener
{
    private MainFrame frame;

    ExitListener(MainFrame frame)
    {
        this.frame = frame;
    } // constructor

    public final void actionPerformed(ActionEvent evt)
    {
        AppUtil.settings.save();
        System.exit(0);

    } // actionPerformed

} // ExitListener
