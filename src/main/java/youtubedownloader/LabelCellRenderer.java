/*
 * Renders table cells whose values are JLabels by copying their text into this single label, which
 * is returned for every cell.
 */
package youtubedownloader;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class LabelCellRenderer extends JLabel implements TableCellRenderer {

    public LabelCellRenderer() {
    }

    public LabelCellRenderer(String text) {
        super();
        setText(text);
    }

    public final Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // Each cell value must be a JLabel: other types raise ClassCastException, and null raises
        // NullPointerException.
        setText(((JLabel) value).getText());
        return this;
    }

    /**
     * These overrides do nothing, so stamping many cells with one shared label causes no layout
     * passes or change events.
     */
    public final void validate() {
    }

    public final void revalidate() {
    }

    protected final void firePropertyChange(String propertyName, Object oldValue,
                                      Object newValue) {
    }

    public final void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }
}
