/*
 * Stops a search by setting cancelled on the scanner held in fileSearcher rather than interrupting
 * it, then disables the stop and pause buttons.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopSearchListener implements ActionListener
{
    private MainFrame frame;

    StopSearchListener(MainFrame frame)
    {
        this.frame = frame;
    } // constructor

    public final void actionPerformed(ActionEvent evt)
    {
        MainFrame mainFrame = this.frame;

        mainFrame.fileSearcher.cancelled = true;
        mainFrame.stopButton.setEnabled(false);
        mainFrame.pauseButton.setEnabled(false);

    } // actionPerformed

} // StopSearchListener
