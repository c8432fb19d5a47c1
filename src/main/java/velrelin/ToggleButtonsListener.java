/*
 * Keeps the comparison options consistent with the content checkbox. When content comparison is
 * on, the SHA, MD5 and byte-compare boxes and the hash label are enabled and the length box is
 * disabled; when it is off, the reverse holds. The checkbox is read through this listener's frame,
 * but the controls are changed through AppUtil.mainFrame, so both must refer to the same window.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleButtonsListener implements ActionListener
{
    private MainFrame frame;

    ToggleButtonsListener(MainFrame frame)
    {
        this.frame = frame;
    } // constructor

    public final void actionPerformed(ActionEvent evt)
    {
        MainFrame mainFrame = this.frame;

        if (mainFrame.contentBox.isSelected())
        {
            AppUtil.mainFrame.shaBox.setEnabled(true);
            AppUtil.mainFrame.md5Box.setEnabled(true);
            AppUtil.mainFrame.byteCompareBox.setEnabled(true);
            AppUtil.mainFrame.lengthBox.setEnabled(false);
            AppUtil.mainFrame.hashLabel.setEnabled(true);
        }
        else
        {
            AppUtil.mainFrame.shaBox.setEnabled(false);
            AppUtil.mainFrame.md5Box.setEnabled(false);
            AppUtil.mainFrame.byteCompareBox.setEnabled(false);
            AppUtil.mainFrame.lengthBox.setEnabled(true);
            AppUtil.mainFrame.hashLabel.setEnabled(false);
        }
    } // actionPerformed

} // ToggleButtonsListener
