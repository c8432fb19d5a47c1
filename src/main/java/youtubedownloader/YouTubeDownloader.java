/*
 * Starts the application in one of two modes chosen by the command line. main collects watch links
 * into a static list, notes any download directory, then schedules an AppLauncher on the Swing
 * event thread. The constructor loads settings and language data. It then either builds, centers
 * and shows the main frame, or starts a download thread over the collected links with no window.
 * In both modes it finally starts an update checker, passing the frame or null.
 */
package youtubedownloader;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Free YouTube Downloader<br><br>
 * Command-line arguments containing "watch?v=" are downloaded without
 * showing the main window; an argument starting with "-d" or "-D" sets
 * the download directory.
 */
public class YouTubeDownloader extends Object {

    private boolean running = false;
    private UpdateChecker worker;
    private UpdateCheckThread updateChecker;
    private DownloadThread queueDownloader = null;
    private static Vector urls;

    public YouTubeDownloader() {
        MainFrame mainFrame = null;
        // Settings must be created first because the window code below reads the size, version and
        // first-run values from it.
        AppUtil.settings = new Settings();
        AppUtil.languageManager = new LanguageProperties();
        String osName = System.getProperty("os.name");
        // Only OS names starting with Windows set the flag to true. Mac and every other system set
        // it to false.
        if(osName.startsWith("Windows"))
            AppUtil.isWindows = true;
        else if(osName.startsWith("Mac"))
            AppUtil.isWindows = false;
        else
            AppUtil.isWindows = false;
        if(AppUtil.noUrls) {
            AppUtil.GUI = true;
            mainFrame = new MainFrame();
            mainFrame.validate();
            // Centering uses the frame's size before it is resized from settings, clamped to the
            // screen. Example: a 1280x800 screen and a 485x545 frame give (397,127).
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = mainFrame.getSize();
            if (frameSize.height > screenSize.height) {
              frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width) {
              frameSize.width = screenSize.width;
            }

            mainFrame.setLocation((screenSize.width - frameSize.width) / 2,
                    (screenSize.height - frameSize.height) / 2);
            mainFrame.setTitle("YouTube Downloader+ " + AppUtil.settings.getProperty("CurrentVersion"));
            // The saved dimensions are parsed as base-10 integers, so a non-numeric value throws
            // NumberFormatException.
            mainFrame.setSize(Integer.parseInt(AppUtil.settings.getProperty("MainFrameWidth"), 10),
                              Integer.parseInt(AppUtil.settings.getProperty("MainFrameHeight"), 10));
            mainFrame.setVisible(true);
            // The first-run thread starts only in window mode, only on Java versions other than
            // 1.4, and only while the first setting is true.
            if (!System.getProperty("java.version").startsWith("1.4")) {
                if(AppUtil.settings.getProperty("first").equalsIgnoreCase("true")) {
                    updateChecker = new UpdateCheckThread();
                    updateChecker.start();
                }
            }
        }
        else {
            // This mode has no frame, so a download thread is started directly over the static
            // list of scanned links.
            queueDownloader = new DownloadThread(urls, null);
            queueDownloader.start();
        }
        // In command-line mode, mainFrame is still null when it is handed to the update checker.
        worker = new UpdateChecker(mainFrame);
        worker.start();
    }

    public static void main(String[] args) {
        Vector scannedUrls = new Vector();
        // noUrls starts true and is cleared by any argument containing watch?v=, which switches
        // the run to windowless downloading.
        AppUtil.noUrls = true;
        for(int i = 0; i < args.length; i++) {
            if(AppUtil.contains(args[i], "watch?v=")) {
                scannedUrls.add(new DownloadEntry(args[i]));
                AppUtil.noUrls = false;
            }
            else if(args[i].startsWith("-d") || args[i].startsWith("-D")) {
                AppUtil.downloadDirectory = args[i].substring(2);
            }
        }
        // The list is kept in a static field so the constructor, which runs later on the event
        // thread, can reach it.
        urls = scannedUrls;
        SwingUtilities.invokeLater(new AppLauncher());
    }
}
