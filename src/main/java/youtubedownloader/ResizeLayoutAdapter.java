/*
 * Lays out the main frame's components by hand whenever an ancestor is resized. Nothing is done
 * below 484x545. Otherwise every offset comes from the input panel's new height. The first table
 * column is scaled by the table's width change, the second column takes the rest, and the new
 * frame size is saved to the settings.
 */
package youtubedownloader;

import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

final class ResizeLayoutAdapter extends HierarchyBoundsAdapter {
    private MainFrame frame;

    ResizeLayoutAdapter(MainFrame frame) {
        this.frame = frame;
    }

    public final void ancestorResized(HierarchyEvent e) {
        // The column and table widths are read before anything moves, so the scale factor compares
        // the sizes before and after the resize.
        double oldWidth = frame.table.getColumnModel().getColumn(0).getPreferredWidth();
        double oldTableScrollWidth = frame.tableScroll.getWidth();
        // Below the minimum size, the components keep their last positions and the size is not
        // saved.
        if(frame.getWidth() < 484)
            return;
        if(frame.getHeight() < 545)
            return;
        frame.toolBar.setSize(frame.getWidth(), frame.toolBar.getHeight());
        frame.inputPanel.setSize(frame.getWidth() - 65, frame.getHeight() - 118);
        int buttonsPanelTop = frame.inputPanel.getHeight() - 201;
        frame.hintLabel.setSize(frame.inputPanel.getWidth(), frame.hintLabel.getHeight());
        // Example: an input panel height of 427 gives buttonsPanelTop 226, so the URL area is
        // (226-66)/2 = 80 high. The table then starts at y 140 and is 80 high.
        frame.urlScroll.setSize(frame.inputPanel.getWidth() - 20,
                ((buttonsPanelTop - 6 - 10 - 50) / 2));
        int linksScrollBottom = 60 + frame.urlScroll.getHeight();
        frame.tableScroll.setLocation(10, linksScrollBottom);
        frame.tableScroll.setSize(frame.inputPanel.getWidth() - 20,
                                  buttonsPanelTop - 6 - frame.tableScroll.getY());
        frame.infoLabel.setLocation(10, frame.inputPanel.getHeight() - 201);
        frame.progressBar.setLocation(10, frame.inputPanel.getHeight() - 143);
        frame.downloadButton.setLocation(10, frame.inputPanel.getHeight() - 67);
        frame.pauseButton.setLocation(165, frame.inputPanel.getHeight() - 67);
        frame.stopButton.setLocation(320, frame.inputPanel.getHeight() - 67);
        frame.statusLabel.setLocation(10, frame.getHeight() - 84);

        double newTableScrollWidth = frame.tableScroll.getWidth();
        // Example: if the table grows from 400 to 500 wide, coef is 1.25. A 300-wide first column
        // becomes 375, and the second column gets 500-375-5 = 120.
        double coef = newTableScrollWidth / oldTableScrollWidth;
        int newWidth = (int)(oldWidth * coef);
        frame.table.getColumnModel().getColumn(0).setPreferredWidth(newWidth);
        frame.table.getColumnModel().getColumn(1).setPreferredWidth((int)newTableScrollWidth - newWidth - 5);
        AppUtil.settings.setProperty("MainFrameWidth", "" + frame.getWidth());
        AppUtil.settings.setProperty("MainFrameHeight", "" + frame.getHeight());
    }
}
