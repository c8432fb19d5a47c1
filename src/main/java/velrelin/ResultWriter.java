package velrelin;

import javax.swing.JComponent;

/**
 * Sets the main window's controls at the end of a search, and clears a search's traces when the
 * directory list changes.
 */
public final class ResultWriter
{
	/**
	 * The last step of every search, finished or stopped: gives back the controls that
	 * DuplicateScanner.run() took away.
	 */
	public static final void restoreControls()
	{
		MainFrame frame = AppUtil.mainFrame;
		boolean content = frame.contentBox.isSelected();
		frame.pauseButton.setEnabled(false);
		frame.stopButton.setEnabled(false);
		frame.pauseButton.setText(AppUtil.strings.getProperty("Pause"));
		frame.contentBox.setEnabled(true);
		frame.nameBox.setEnabled(true);
		frame.dateBox.setEnabled(true);
		frame.lengthBox.setEnabled(!content);
		frame.shaBox.setEnabled(content);
		frame.md5Box.setEnabled(content);
		frame.byteCompareBox.setEnabled(content);
		frame.hashLabel.setEnabled(content);
		frame.settingsPanel.setEnabled(true);
		frame.methodLabel.setEnabled(true);
		frame.folderImageLabel.setIcon(null);
		frame.fileImageLabel.setIcon(null);
		JComponent[] controls = {frame.deleteButton, frame.helpButton, frame.openButton, frame.createDatabaseBox,
			frame.databaseBrowseButton, frame.databaseNameField, frame.addDatabaseButton, frame.addDirButton,
			frame.removeDatabaseButton, frame.removeDirButton, frame.directoriesList, frame.saveResultsButton,
			frame.selectAllExceptOneButton, frame.selectAllButton, frame.reverseSelectionButton, frame.fontSizeSlider,
			frame.moveFilesButton, frame.imagePreviewBox, frame.fileMenu, frame.settingsMenu};
		for (int i = 0; i < controls.length; i++)
			controls[i].setEnabled(true);
		frame.progressBar.setValue(0);
		AppUtil.updateButtons();
	}

	/**
	 * Clears the results and messages that the previous search left.
	 */
	public static final void reset()
	{
		AppUtil.clearRows();
		AppUtil.mainFrame.statusLabel.setText("");
		AppUtil.mainFrame.timeLabel.setText("");
		AppUtil.mainFrame.progressBar.setValue(0);
	}
}
