/*
 * Each click builds a new DuplicateScanner for the frame, stores it in the frame's fileSearcher
 * field, where the stop action finds it, and then calls start on it.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartSearchListener implements ActionListener
{
    private MainFrame frame;

    StartSearchListener(MainFrame frame)
    {
        this.frame = frame;
    } // constructor

    public final void actionPerformed(ActionEvent evt)
    {
        MainFrame mainFrame = this.frame;

        mainFrame.fileSearcher = new DuplicateScanner(mainFrame);
        mainFrame.fileSearcher.start();

    } // actionPerformed

} // StartSearchListener
