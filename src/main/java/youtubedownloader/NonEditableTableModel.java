package youtubedownloader;

import javax.swing.table.DefaultTableModel;

/**
 * A DefaultTableModel whose cells can't be edited.
 */

public final class NonEditableTableModel extends DefaultTableModel {

    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
