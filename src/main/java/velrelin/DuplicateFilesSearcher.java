/*
 * Starts the program in an order that matters. Settings load first because the look and feel is
 * read from them. The look and feel is applied before any component is built, so every component
 * uses it. Strings and icons are set before MainFrame, whose constructor reads them. The frame is
 * then centred and shown, and an update check starts.
 */
package velrelin;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Starts the duplicate files searcher.
 */
public final class DuplicateFilesSearcher
{
	public static void main(String[] args) throws Exception
	{
		AppUtil.settings = new Settings();
		AppUtil.isWindows = System.getProperty("os.name").startsWith("Windows");
		// A bad class name throws here, and main passes the exception on, which stops startup.
		UIManager.setLookAndFeel(AppUtil.settings.getProperty("LookAndFeel"));
		AppUtil.strings = new Translations();
		AppUtil.folderIcon = new ImageIcon(MainFrame.class.getResource("folder.png"));
		AppUtil.fileIcon = new ImageIcon(MainFrame.class.getResource("file.png"));
		AppUtil.okIcon = new ImageIcon(MainFrame.class.getResource("ok.png"));
		AppUtil.cancelIcon = new ImageIcon(MainFrame.class.getResource("cancel.png"));
		AppUtil.mainFrame = new MainFrame();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = AppUtil.mainFrame.getSize();
		// Clamping at 0 keeps the top-left corner visible when the frame is larger than the
		// screen: for a screen 800 wide, (800 - 855) / 2 = -27 becomes 0.
		AppUtil.mainFrame.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
		AppUtil.mainFrame.setVisible(true);
		new UpdateChecker().start();
	}
}
