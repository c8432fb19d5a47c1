/*
 * Checks every cell of ordinary rows in the results table. For each row whose first cell text
 * contains Group, it leaves that row untouched and unchecks every cell of the row after it, so the
 * first file after each group header stays unchecked.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleSelectionListener implements ActionListener
{
    private MainFrame frame;

    ToggleSelectionListener(MainFrame frame)
    {
        this.frame = frame;
    } // constructor

    public final void actionPerformed(ActionEvent evt)
    {
        MainFrame mainFrame = this.frame;

        for (int i = 0; i < mainFrame.resultsTable.getRowCount(); i++)
        {
            if (AppUtil.contains(((SelectableCell) mainFrame.resultsTable.getValueAt(i, 0)).toString(), "Group"))
            {
                // don't toggle this row, but uncheck all cells in the next row:
                i++;
                // Example: rows Group, a, b, Group, c leave a unchecked, b checked and c
                // unchecked, and the Group rows keep their state.
                for (int j = 0; j < mainFrame.resultsTable.getColumnCount(); j++)
                {
                    ((SelectableCell) mainFrame.resultsTable.getValueAt(i, j)).setChecked(false);
                }
            }
            else
            {
                // check all cells in this row:
                for (int j = 0; j < mainFrame.resultsTable.getColumnCount(); j++)
                {
                    ((SelectableCell) mainFrame.resultsTable.getValueAt(i, j)).setChecked(true);
                }
            }
        }

        // The repaint is needed because setChecked changes the cell objects directly and the table
        // is never told of the change.
        mainFrame.resultsTable.repaint();
    } // actionPerformed

} // ToggleSelectionListener
