/*
 * Checkbox cell for the results table that keeps its own checked flag in step with the Swing
 * selected state and paints its background by row parity or by a marked colour. The colours come
 * from RGB triples in the shared settings, read once in the two-argument constructor. The
 * constructor and setMarked pick the same even or odd colour, so unmarking a cell restores its
 * stripe.
 */
package velrelin;

import java.awt.Color;

import javax.swing.JCheckBox;

public final class ResultCheckBox extends JCheckBox implements SelectableCell
{
    private static final long serialVersionUID = 1L;
    private boolean checked;
    private boolean marked;
    private Color oddRowColor;
    private Color evenRowColor;
    private int rowIndex;
    private Color markedColor;

    public ResultCheckBox()
    { // constructor
    }

    public ResultCheckBox(boolean selected, int rowIndex)
    { // constructor

        this.checked = selected;
        this.setSelected(checked);
        this.rowIndex = rowIndex;
        this.setText("");
        int r, g, b;

        // Each setting must hold a base-10 integer from 0 to 255; a missing key or a non-number
        // makes parseInt throw, and an out-of-range value makes the Color constructor throw.
        r = Integer.parseInt(AppUtil.settings.getProperty("RTLCF.R"), 10);
        g = Integer.parseInt(AppUtil.settings.getProperty("RTLCF.G"), 10);
        b = Integer.parseInt(AppUtil.settings.getProperty("RTLCF.B"), 10);
        evenRowColor = new Color(r, g, b);

        r = Integer.parseInt(AppUtil.settings.getProperty("RTLCS.R"), 10);
        g = Integer.parseInt(AppUtil.settings.getProperty("RTLCS.G"), 10);
        b = Integer.parseInt(AppUtil.settings.getProperty("RTLCS.B"), 10);
        oddRowColor = new Color(r, g, b);

        r = Integer.parseInt(AppUtil.settings.getProperty("RTLCM.R"), 10);
        g = Integer.parseInt(AppUtil.settings.getProperty("RTLCM.G"), 10);
        b = Integer.parseInt(AppUtil.settings.getProperty("RTLCM.B"), 10);
        markedColor = new Color(r, g, b);

        // Even rows (0, 2, 4, ...) get the RTLCF colour and odd rows get the RTLCS colour, which
        // gives alternating stripes.
        if (rowIndex%2 == 0)
            this.setBackground(evenRowColor);
        else
            this.setBackground(oddRowColor);

        this.setForeground(java.awt.Color.BLACK);
    } // constructor

    /**
     * Returns the label text; callers such as the selection listener read a cell's text through
     * toString.
     */
    public final String toString()
    {
        return this.getText();
    } // toString

    public final void setStatus(String status)
    { // do nothing
    } // setStatus

    public final void setChecked(boolean checked)
    {
        this.checked = checked;
        this.setSelected(checked);
    } // setChecked

    /**
     * Flips only while the box is enabled, so a disabled cell keeps its state; setChecked has no
     * such guard.
     */
    public final void toggle()
    {
        if (isEnabled())
        {
            this.checked = !this.checked;
            this.setSelected(this.checked);
        }
    } // toggle

    public final void setFontSize(int size)
    { // do nothing
    } // setFontSize

    /**
     * Marking overrides the stripe; unmarking recomputes the stripe from rowIndex rather than
     * restoring a stored previous background.
     */
    public final void setMarked(boolean marked)
    {
        this.marked = marked;
        if (this.marked) this.setBackground(markedColor);
        else
        {
            if (rowIndex%2 == 0)
                this.setBackground(evenRowColor);
            else
                this.setBackground(oddRowColor);
        } // else
    } // setMarked

    public final boolean isChecked()
    {
        return this.checked;
    } // isChecked

    public final int getFontSize()
    {
        return this.getFont().getSize();
    } // getFontSize

} // ResultCheckBox
