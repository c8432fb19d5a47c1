/*
 * Background thread that, after a two-second pause, asks the update service for the latest version
 * with the current OS name, compares the reply with CurrentVersion from AppUtil.settings, and
 * reports in the frame's status label. A different version also opens a modal AboutDialog centred
 * on the frame. It must be built with the MainFrame constructor, because run writes to
 * frame.statusLabel.
 */
package youtubedownloader;

import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *
 * <p>Title: Youtube Downloader</p>
 * <p>Description: Download videos from youtube.com</p>
 */
public final class UpdateChecker2 extends Thread {

    private MainFrame frame;

    public UpdateChecker2() {
    }

    public UpdateChecker2(MainFrame f) {
        frame = f;
    }

    public final void run() {
        try {
            // An interrupt during the pause is ignored and the check still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }

        StringBuffer newVersion = new StringBuffer();
        URL url;
        BufferedReader input;

        // Check for new version
        try {
            String os = System.getProperty("os.name").trim();
            // Spaces become underscores to keep the query value in one piece, so "Mac OS X" is
            // sent as "Mac_OS_X".
            os = os.replaceAll(" ", "_");
            url = new URL("http://update-check.example/ytdcv.php?os=" + os);
            input = new BufferedReader(new InputStreamReader(url.openStream()));
            char[] a = new char[128];
            int i = 0;
            while ((i = input.read(a)) > 0) {
                newVersion.append(a, 0, i);
            }
            // A reply too short to hold a version is a failed check too.
            if (newVersion.length() < 3) throw new IOException("short reply");
            input.close();
        } catch (MalformedURLException e) {
        } catch (IOException e) {
            frame.statusLabel.setText("Cannot check for update!");
            return;
        }

        // The first three characters of the reply are skipped, so a reply "abc1.5" compares as
        // "1.5"; any case-insensitive difference, not only a newer number, counts as an update.
        if (!AppUtil.settings.getProperty("CurrentVersion").equalsIgnoreCase(newVersion.substring(3))) {
            frame.statusLabel.setText("New version available. Visit http://app-home.example");
            // new update found, display info dialog
            AboutDialog dlg = new AboutDialog();
            Dimension dialogSize = dlg.getPreferredSize();
            Dimension frameSize = frame.getSize();
            Point loc = frame.getLocation();
            // Centres the dialog over the frame: a 485-wide frame at x = 100 with a 300-wide
            // dialog gives (485 - 300) / 2 + 100 = 192.
            dlg.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x, (frameSize.height - dialogSize.height) / 2 + loc.y);
            // Being modal, setVisible blocks this checker thread until the user closes the dialog.
            dlg.setModal(true);
            dlg.pack();
            dlg.setVisible(true);
        } else {
            frame.statusLabel.setText("No new version available");
        }
    }
}
