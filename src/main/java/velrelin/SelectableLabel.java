/*
 * A bold text label for table cells whose colours come from settings; it accepts every
 * SelectableCell call but keeps no check, mark or status state.
 */
package velrelin;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

public final class SelectableLabel extends JLabel implements SelectableCell {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the default label look and reads no settings.
	 */
	public SelectableLabel(){
	}
	
	/**
	 * Reads the RTGB and RTGF colour values as decimal strings, so settings must be loaded and
	 * hold all six keys or parseInt throws. setOpaque is needed for the background colour to be
	 * painted.
	 */
	public SelectableLabel(String text){
		super();
		setText(text);
		setBackground(new Color(
			Integer.parseInt(AppUtil.settings.getProperty("RTGB.R"),10),
			Integer.parseInt(AppUtil.settings.getProperty("RTGB.G"),10),
			Integer.parseInt(AppUtil.settings.getProperty("RTGB.B"),10)));
		setForeground(new Color(
		Integer.parseInt(AppUtil.settings.getProperty("RTGF.R"),10),
		Integer.parseInt(AppUtil.settings.getProperty("RTGF.G"),10),
		Integer.parseInt(AppUtil.settings.getProperty("RTGF.B"),10)));
		setFont(new Font("MS Sans Serif",Font.BOLD,12));
		setOpaque(true);
	}
	
	/**
	 * writeReport reads each cell's text through toString.
	 */
	public final String toString(){
		return getText();
	}

	/**
	 * Does nothing, so isChecked always stays false.
	 */
	public final void toggle() {
	}

	public final void setChecked(boolean checked) {
	}

	public final void setMarked(boolean marked) {
	}

	public final boolean isChecked() {
		return false;
	}

	/**
	 * The size is used directly as the bold font's point size.
	 */
	public final void setFontSize(int size) {
		setFont(new Font("MS Sans Serif",Font.BOLD,size));
	}

	public final int getFontSize() {
		return getFont().getSize();
	}

	public final void setStatus(String status){
	}
}
