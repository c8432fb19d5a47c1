/*
 * Re-lays out the main frame by hand on each resize. It pins the action and button panels to the
 * bottom and stretches the tabbed pane and results scroll pane. It then rescales the results-table
 * columns in proportion to the scroll pane's change in width. The table needs at least seven
 * columns, and frames under 300 wide or 440 high are left untouched.
 */
package velrelin;

import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.UIManager;

final class MainFrameResizeListener extends ComponentAdapter
{
	private MainFrame	frame;

	MainFrameResizeListener(MainFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public final void componentResized(ComponentEvent evt)
	{
		// Widths are read before anything moves, since the scale factor compares them with the
		// scroll pane width from before this event.
		double oldWidth0 = (frame.resultsTable.getColumnModel().getColumn(0).getPreferredWidth());
		double oldWidth1 = (frame.resultsTable.getColumnModel().getColumn(1).getPreferredWidth());
		double oldWidth2 = (frame.resultsTable.getColumnModel().getColumn(2).getPreferredWidth());
		double oldWidth3 = (frame.resultsTable.getColumnModel().getColumn(3).getPreferredWidth());
		double oldWidth4 = (frame.resultsTable.getColumnModel().getColumn(4).getPreferredWidth());
		double oldWidth5 = (frame.resultsTable.getColumnModel().getColumn(5).getPreferredWidth());
		frame.resultsTable.getColumnModel().getColumn(6).getPreferredWidth();
		double oldViewWidth = frame.resultsScrollPane.getWidth();

		Point p = new Point();
		Point p2 = new Point();

		if ((frame.getWidth() >= 300) && (frame.getHeight() >= 440))
		{
			frame.toolBar.setSize(frame.getWidth(), frame.toolBar.getHeight());
			frame.actionPanel.getLocation(p);
			// The action panel keeps its x and moves down so that its bottom edge meets the bottom
			// of the content pane.
			frame.actionPanel.setLocation(p.x, frame.contentPane.getHeight() - frame.actionPanel.getHeight());

			frame.tabbedPane.getLocation(p);
			// The tabbed pane is 30 narrower than the frame and fills the height from its own top
			// down to the action panel.
			frame.tabbedPane.setSize(frame.getWidth() - 30, frame.contentPane.getHeight() - frame.actionPanel.getHeight() - p.y);
			frame.tabbedPane.repaint();
			// validate lays out the tabbed pane's contents, so the panel heights read below
			// reflect the new size.
			frame.tabbedPane.validate();

			frame.buttonPanel.getLocation(p2);
			frame.buttonPanel.setLocation(p2.x, frame.resultsPanel.getHeight() - frame.buttonPanel.getHeight());

			// The scroll pane is inset by 6 pixels under look-and-feels whose name contains Metal
			// or Windows, and by 15 under others; its height ends at the button panel.
			if (AppUtil.contains(UIManager.getLookAndFeel().getName(), "Metal")	|| AppUtil.contains(UIManager.getLookAndFeel().getName(), "Windows"))
				frame.resultsScrollPane.setSize(frame.tabbedPane.getWidth() - 6, frame.resultsPanel.getHeight() - frame.buttonPanel.getHeight());
			else
				frame.resultsScrollPane.setSize(frame.tabbedPane.getWidth() - 15, frame.resultsPanel.getHeight() - frame.buttonPanel.getHeight());

			double newViewWidth = frame.resultsScrollPane.getWidth();
			// Example: an old view of 600 and a new one of 900 give a factor of 1.5, so a 100-wide
			// column becomes 150, truncated by the int cast.
			double factor = newViewWidth / oldViewWidth;
			int width0 = (int) (oldWidth0 * factor);
			frame.resultsTable.getColumnModel().getColumn(0).setPreferredWidth(width0);
			int width1 = (int) (oldWidth1 * factor);
			frame.resultsTable.getColumnModel().getColumn(1).setPreferredWidth(width1);
			int width2 = (int) (oldWidth2 * factor);
			frame.resultsTable.getColumnModel().getColumn(2).setPreferredWidth(width2);
			int width3 = (int) (oldWidth3 * factor);
			frame.resultsTable.getColumnModel().getColumn(3).setPreferredWidth(width3);
			int width4 = (int) (oldWidth4 * factor);
			frame.resultsTable.getColumnModel().getColumn(4).setPreferredWidth(width4);
			int width5 = (int) (oldWidth5 * factor);
			frame.resultsTable.getColumnModel().getColumn(5).setPreferredWidth(width5);

			// the last column takes the remaining width
			frame.resultsTable.getColumnModel().getColumn(6).setPreferredWidth((int)newViewWidth - (width0 + width1 + width2 + width3 + width4 + width5));

			// The directories and databases tabs share one layout: the list is 200 narrower than
			// the tab and 20 shorter than its panel, with buttons 160 from the tab's right edge at
			// y 42 and 88.
			frame.directoriesScrollPane.setSize(frame.tabbedPane.getWidth() - 200, frame.directoriesPanel.getHeight() - 20);
			frame.addDirButton.setBounds(frame.tabbedPane.getWidth() - 160, 42, 117, 25);
			frame.removeDirButton.setBounds(frame.tabbedPane.getWidth() - 160, 88, 117, 25);

			frame.databasesScrollPane.setSize(frame.tabbedPane.getWidth() - 200, frame.databasesPanel.getHeight() - 20);
			frame.addDatabaseButton.setBounds(frame.tabbedPane.getWidth() - 160, 42, 117, 25);
			frame.removeDatabaseButton.setBounds(frame.tabbedPane.getWidth() - 160, 88, 117, 25);
		}
	}

}
