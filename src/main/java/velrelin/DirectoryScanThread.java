package velrelin;

/**
 * Started while directories are added: says so and holds the directory controls until
 * MainFrame.addDirectories() has filled the list and gives them back.
 */
public final class DirectoryScanThread extends Thread
{
	public final void run()
	{
		AppUtil.mainFrame.pathLabel.setText(AppUtil.strings.getProperty("Please wait, adding subdirectories"));
		AppUtil.mainFrame.addDirButton.setEnabled(false);
		AppUtil.mainFrame.removeDirButton.setEnabled(false);
		AppUtil.mainFrame.directoriesList.setEnabled(false);
	}
}
