/*
 * Opens the key-file dialog, owned by the main frame, whenever the action fires.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class KeyFileListener implements ActionListener
{
    private MainFrame frame;

    KeyFileListener(MainFrame frame)
    {
        this.frame = frame;
    } // constructor

    public final void actionPerformed(ActionEvent evt)
    {
        MainFrame mainFrame = this.frame;

        // The true argument makes the dialog modal, so setVisible blocks until it closes; a fresh
        // dialog is built on each click.
        KeyFileDialog keyFileDialog = new KeyFileDialog(mainFrame, "Get the key file", true);
        keyFileDialog.setVisible(true);
    } // actionPerformed

} // KeyFileListener
