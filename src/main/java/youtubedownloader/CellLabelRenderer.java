package youtubedownloader;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Used for displaying the text of a JLabel within a cell of a
 * JTable.
 */

public final class CellLabelRenderer extends JLabel implements TableCellRenderer {
    public CellLabelRenderer() {
	}

	/**
	 * The argument only sets the starting text; each render call replaces it.
	 */
	public CellLabelRenderer( String text ) {
		setText(text);
	}

	public final Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int col) {
		// Each cell value must be a JLabel; any other type or null throws here.
		setText(((JLabel)value).getText());
		
		// One label instance paints every cell, so only its text changes from cell to cell.
		return this;
	}
	/*
	 * The following methods are overridden as a performance measure to
	 * to prune code-paths are often called in the case of renders
	 * but which we know are unnecessary.  Great care should be taken
	 * when writing your own renderer to weigh the benefits and
	 * drawbacks of overriding methods like these.
	 */
	/** Overridden for performance reasons.  
	*/
	public final void validate() {}
	/** Overridden for performance reasons.  
	*/
	public final void revalidate() {}
	/** Overridden for performance reasons.  
	*/
	protected final void firePropertyChange(String propertyName, 
		Object oldValue, Object newValue) {}
	/** Overridden for performance reasons.  
	*/
	public final void firePropertyChange(String propertyName, 
		boolean oldValue, boolean newValue) {}

}
