package velrelin;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Moves checked files into a chosen directory and writes each row's outcome into its Action cell,
 * then writes the report.
 */
public final class MoveFilesThread extends Thread
{
    public final void run()
    {
        if (AppUtil.mainFrame.resultsTable.getRowCount() == 0)
        { // no files to move
            return;
        }

        File target;
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int choice = fc.showOpenDialog(AppUtil.mainFrame);
        if (choice != JFileChooser.APPROVE_OPTION)
        { // no directory chosen, do nothing
            return;
        }
        target = fc.getSelectedFile();

        int n = JOptionPane.showConfirmDialog(AppUtil.mainFrame, AppUtil.strings.getProperty("Are you sure you want to move selected files?"));

        // No, Cancel or closing the dialog skips the move, but the
        // report is still written and the table repainted.
        if (n == JOptionPane.YES_OPTION)
        { // yes chosen

            int checkColIndex = 0;

            // get the column index of S:
            while (!AppUtil.mainFrame.resultsTable.getColumnName(checkColIndex).equalsIgnoreCase("S"))
            {
                checkColIndex++;
            } // while
            int fileColIndex = 0;
            // get the column index of File:
            while (!AppUtil.mainFrame.resultsTable.getColumnName(fileColIndex).equalsIgnoreCase(AppUtil.strings.getProperty("File")))
            {
                fileColIndex++;
            } // while
            int pathColIndex = 0;
            // get the column index of path:
            while (!AppUtil.mainFrame.resultsTable.getColumnName(pathColIndex).equalsIgnoreCase(AppUtil.strings.getProperty("Path")))
            {
                pathColIndex++;
            } // while
            int statusColIndex = 0;
            // get the column index of Action:
            while (!AppUtil.mainFrame.resultsTable.getColumnName(statusColIndex).equalsIgnoreCase(AppUtil.strings.getProperty("Action")))
            {
                statusColIndex++;
            } // while

            for (int i = 0; i < AppUtil.mainFrame.resultsTable.getRowCount(); i++)
            {
                if (((SelectableCell) AppUtil.mainFrame.resultsTable.getValueAt(i, checkColIndex)).isChecked())
                { // this file has been checked

                    // The path cell text must end with a separator, because it is joined directly
                    // to the file name.
                    File fileToBeMoved = new File(((SelectableCell) AppUtil.mainFrame.resultsTable.getValueAt(i, pathColIndex)).toString()+
                    ((SelectableCell) AppUtil.mainFrame.resultsTable.getValueAt(i, fileColIndex)).toString());
                    // If this rename fails, the name gets one more leading underscore per try
                    // until a rename succeeds or the name reaches 255 characters; for example,
                    // a.txt, then _a.txt, then __a.txt.
                    // A name already taken in the target counts as a failed rename.
                    boolean moved = !new File(target, fileToBeMoved.getName()).exists() && fileToBeMoved.renameTo(new File(target, fileToBeMoved.getName()));

                    String newName;

                    if (moved)
                    {
                        ((SelectableCell) AppUtil.mainFrame.resultsTable.getValueAt(i, statusColIndex)).setStatus(AppUtil.strings.getProperty("moved"));
                    }
                    else
                    {
                        newName = ((SelectableCell) AppUtil.mainFrame.resultsTable.getValueAt(i, fileColIndex)).toString();
                        // Names of 255 or more characters get no retries and are marked as left.
                        if (newName.length() < 255)
                        // test if the file has a too long name
                        {
                            do
                            {
                                newName = "_"+newName;
                                moved = !new File(target, newName).exists() && fileToBeMoved.renameTo(new File(target, newName));
                            } while (!moved && newName.length() < 255);
                            if (!moved) // no name up to 255 characters took the file
                                ((SelectableCell) AppUtil.mainFrame.resultsTable.getValueAt(i, statusColIndex)).setStatus(AppUtil.strings.getProperty("left"));
                            else
                            ((SelectableCell) AppUtil.mainFrame.resultsTable.getValueAt(i, statusColIndex)).setStatus(
                            AppUtil.strings.getProperty("moved")+" and renamed to: "+newName);

                        } // if
                        else
                        { // the file's name is >= 255 characters
                            ((SelectableCell) AppUtil.mainFrame.resultsTable.getValueAt(i, statusColIndex)).setStatus(AppUtil.strings.getProperty("left"));
                        } // else
                    } // else
                    // Skips the "left" status below, which is meant only for unchecked rows.
                    continue;
                }
                ((SelectableCell) AppUtil.mainFrame.resultsTable.getValueAt(i, statusColIndex)).setStatus(AppUtil.strings.getProperty("left"));
            } // for i
            JOptionPane.showMessageDialog(AppUtil.mainFrame, AppUtil.strings.getProperty("Selected files moved successfully!"));
        } // if

        // Runs whether or not any files were moved.
        AppUtil.writeReport();
        AppUtil.mainFrame.resultsTable.repaint();
    } // run

} // MoveFilesThread
