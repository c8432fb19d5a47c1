package velrelin;

/**
 * Contract for results-table cells. Table values are cast to it, so every cell there must
 * implement it; setFontSize and setStatus may do nothing, as in ResultCheckBox.
 */
public interface SelectableCell
{
    /** Toggles the status (from checked to unchecked or from unchecked to checked.) */
    public void toggle();
    /** Sets the checked status. */
    public void setChecked(boolean c);
    /** Sets this cell to be marked (groups cells). */
    public void setMarked(boolean m);
    /** Returns true if this cell is checked, false otherwise. */
    public boolean isChecked();
    /** Returns the text associated with this cell. */
    public String toString();
    /** Returns the font size for this cell. */
    public int getFontSize();
    /** Sets the font size of this cell. */
    public void setFontSize(int size);
    /** Sets the status of the cell (moved, left, ...) */
    public void setStatus(String newStatus);
} // SelectableCell
