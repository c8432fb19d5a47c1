/*
 * Renders one results-table cell as a label. Bold type marks a checked cell, the background
 * alternates by row, and a third colour marks highlighted cells. The three colours come from
 * settings, and the fonts are rebuilt on a size change so the current weight survives.
 */
package velrelin;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

public final class TableCellLabel extends JLabel implements SelectableCell
{
	private static final long	serialVersionUID	= 1L;
	private Font				plainFont;
	private Font				boldFont;
	private Color				evenRowColor;
	private Color				oddRowColor;
	private Color				highlightColor;
	private boolean				selected;
	private boolean				highlighted;
	private int					row;

	public TableCellLabel()
	{
	}

	public TableCellLabel(String text, boolean checked, int row)
	{
		plainFont = new Font("MS Sans Serif", Font.PLAIN, 12);
		boldFont = new Font("MS Sans Serif", Font.BOLD, 12);

		// Each channel is parsed as a base-10 setting; a missing or non-numeric value makes
		// parseInt throw a NumberFormatException.
		int r = Integer.parseInt(AppUtil.settings.getProperty("RTLCF.R"), 10);
		int g = Integer.parseInt(AppUtil.settings.getProperty("RTLCF.G"), 10);
		int b = Integer.parseInt(AppUtil.settings.getProperty("RTLCF.B"), 10);
		evenRowColor = new Color(r, g, b);

		r = Integer.parseInt(AppUtil.settings.getProperty("RTLCS.R"), 10);
		g = Integer.parseInt(AppUtil.settings.getProperty("RTLCS.G"), 10);
		b = Integer.parseInt(AppUtil.settings.getProperty("RTLCS.B"), 10);
		oddRowColor = new Color(r, g, b);

		r = Integer.parseInt(AppUtil.settings.getProperty("RTLCM.R"), 10);
		g = Integer.parseInt(AppUtil.settings.getProperty("RTLCM.G"), 10);
		b = Integer.parseInt(AppUtil.settings.getProperty("RTLCM.B"), 10);
		highlightColor = new Color(r, g, b);

		this.setText(text);

		selected = checked;
		if (selected)
		{
			setFont(boldFont);
		} else
		{
			setFont(plainFont);
		}

		this.row = row;
		// Row 0 and other even rows get the first colour and odd rows the second; row is kept so
		// setMarked can restore it.
		if (row % 2 == 0)
			this.setBackground(evenRowColor);
		else
			this.setBackground(oddRowColor);
		setForeground(Color.BLACK);
		// A JLabel is not opaque by default, so without this call the row colours would not be
		// painted.
		setOpaque(true);
	}

	public String toString()
	{
		return this.getText();
	}

	public boolean isChecked()
	{
		return selected;
	}

	public void setChecked(boolean state)
	{
		selected = state;
		if (selected)
		{
			setFont(boldFont);
		} else
		{
			setFont(plainFont);
		}

	}

	public void toggle()
	{
		// Only an enabled cell toggles, while setChecked changes the state either way.
		if (isEnabled())
		{
			selected = !selected;
			if (selected)
			{
				setFont(boldFont);
			} else
			{
				setFont(plainFont);
			}
		}
	}

	public void setMarked(boolean b)
	{
		highlighted = b;
		// Unmarking returns to the row's alternating colour, not to whatever background was set
		// before.
		if (highlighted)
			setBackground(highlightColor);
		else if (row % 2 == 0)
			setBackground(evenRowColor);
		else
			setBackground(oddRowColor);
	}

	public void setFontSize(int size)
	{
		plainFont = new Font("MS Sans Serif", Font.PLAIN, size);
		boldFont = new Font("MS Sans Serif", Font.BOLD, size);
		if (selected)
			setFont(boldFont);
		else
			setFont(plainFont);
	}

	/**
	 * Reports the size of the font now in use, which FontSizeSliderListener uses to work out row
	 * padding.
	 */
	public int getFontSize()
	{
		return getFont().getSize();
	}

	public void setStatus(String s)
	{
		setText(s);
	}
}
