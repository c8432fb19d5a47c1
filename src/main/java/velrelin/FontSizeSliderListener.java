/*
 * Applies the slider's value as the font size of every results-table cell once the slider is
 * released, and moves the row height by the same amount.
 */
package velrelin;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class FontSizeSliderListener implements ChangeListener
{

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		JSlider source = (JSlider) e.getSource();
		source.setValue(source.getValue());
		if (!source.getValueIsAdjusting() && AppUtil.mainFrame.resultsTable.getRowCount() > 0)
		{
			// The padding is measured from cell (0,0): a row height of 18 with a 12-point font
			// gives 6, so a new size of 16 sets rows to 22.
			int lineExtra = (AppUtil.mainFrame.resultsTable.getRowHeight() - ((SelectableCell) (AppUtil.mainFrame.resultsTable.getValueAt(0, 0))).getFontSize());
			AppUtil.mainFrame.resultsTable.setRowHeight(source.getValue() + lineExtra);
			// Every cell must be a SelectableCell or this cast fails.
			for (int row = 0; row < AppUtil.mainFrame.resultsTable.getRowCount(); row++)
				for (int column = 0; column < AppUtil.mainFrame.resultsTable.getColumnCount(); column++)
					((SelectableCell) (AppUtil.mainFrame.resultsTable.getValueAt(row, column))).setFontSize(source.getValue());
		}
		AppUtil.mainFrame.resultsTable.repaint();
	}
}
