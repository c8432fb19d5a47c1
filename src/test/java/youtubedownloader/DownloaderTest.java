/*
 * End-to-end tests of the video downloader: window, settings, downloads, pause and stop, dialogs,
 * update check and command-line mode. setUp starts the stub with a version file matching the
 * title's 1.7, so the startup check finds nothing new, plus a first-run page file, and creates a
 * temporary download directory. video places a title file and a random body under the stub's
 * videos directory. download points the program at the temporary directory and clicks Download.
 * Tests then compare saved files byte for byte and read the report.htm that each run writes there.
 * start only accepts a window other than the current frame, so after a restart the field holds the
 * new one.
 */
package youtubedownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.Gui;

public class DownloaderTest {
    /**
     * The window from the latest start; start skips this window when it looks for the new one.
     */
    private MainFrame frame;
    /**
     * A fresh temporary directory for each test, used as the download target.
     */
    private Path dir;

    @Before
    public void setUp() throws Exception {
        Gui.startStub();
        Files.writeString(Gui.stubData.resolve("version.txt"), "1.7");
        Files.writeString(Gui.stubData.resolve("pages.txt"), "http://downloader-home.example/first-run.html\nfalse\n");
        dir = Files.createTempDirectory("downloads");
    }

    @After
    public void tearDown() {
        Gui.disposeAll();
    }

    private static byte[] video(String id, String title, int size) throws Exception {
        byte[] bytes = new byte[size];
        // The generator is seeded with the size, so equal sizes give equal bytes; the returned
        // array is what the saved file must match.
        new Random(size).nextBytes(bytes);
        // The id names both files: id.txt holds the title and id.flv holds the body.
        Files.writeString(Gui.stubData.resolve("videos/" + id + ".txt"), title);
        Files.write(Gui.stubData.resolve("videos/" + id + ".flv"), bytes);
        return bytes;
    }

    /** Starts the program as a user does and returns its window. */
    private MainFrame start() {
        YouTubeDownloader.main(new String[0]);
        Gui.waitFor("the main window", () -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof MainFrame && f.isShowing() && ((MainFrame) f).getRootPane() != null && f != frame) { frame = (MainFrame) f; return true; }
            return false;
        });
        return frame;
    }

    private JMenuItem item(int menu, int item) {
        return frame.getJMenuBar().getMenu(menu).getItem(item);
    }

    private void download(String links) {
        Gui.edt(() -> frame.urlArea.setText(links));
        // The directory is set with a trailing separator, the same form the chosen-directory test
        // expects from the chooser.
        Gui.edt(() -> AppUtil.downloadDirectory = dir + File.separator);
        Gui.clickAndWait(frame.downloadButton);
    }

    private String status(int row) {
        // Column 1 holds a JLabel whose text is that row's status, such as Finished or Canceled.
        return ((JLabel) frame.table.getValueAt(row, 1)).getText();
    }

    @Test
    public void firstRunWritesSettingsAndExitSavesThem() throws Exception {
        // Deleting the settings file makes this a first run.
        new File("YtdSettings17.bin").delete();
        start();
        assertEquals("YouTube Downloader+ 1.7", frame.getTitle());
        // 485 is the width a first run opens with.
        assertEquals(485, frame.getWidth());
        assertTrue(new File("YtdSettings17.bin").exists());
        assertEquals("true", AppUtil.settings.getProperty("first"));
        Gui.waitFor("the first-run page", () -> Gui.browsed().contains("http://downloader-home.example/first-run.html"));
        Gui.waitFor("the update check", () -> frame.statusLabel.getText().equals("No new version available"));

        Gui.edt(() -> frame.setSize(600, 620));
        // Waiting until the setting reads 600 ensures the resize was recorded before exit saves
        // it.
        Gui.waitFor("the layout", () -> "600".equals(AppUtil.settings.getProperty("MainFrameWidth")));
        assertEquals(0, Gui.exitStatusOf(() -> item(0, 1).doClick()));

        // The restart restores the saved 600 by 620 size.
        start();
        assertEquals("false", AppUtil.settings.getProperty("first"));
        assertEquals(600, frame.getWidth());
        assertEquals(620, frame.getHeight());
    }

    @Test
    public void closingTheWindowSavesTheSettings() {
        start();
        Gui.edt(() -> frame.setSize(640, 600));
        Gui.waitFor("the layout", () -> "640".equals(AppUtil.settings.getProperty("MainFrameWidth")));
        Gui.exitStatusOf(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        // A new Settings reads the file, which shows closing the window saved the width.
        assertEquals("640", new Settings().getProperty("MainFrameWidth"));
    }

    @Test
    public void chosenDirectoryIsShownAndUsed() throws Exception {
        start();
        // Toolbar component 0 opens the directory chooser, and Gui.choose picks the temporary
        // directory in it.
        Gui.click((JButton) frame.toolBar.getComponent(0));
        Gui.choose(dir.toFile());
        Gui.waitFor("the directory", () -> frame.infoLabel.getText().contains("Current download directory:<br>" + dir));
        // The stored directory ends with a separator, so file names can be appended directly.
        assertEquals(dir + File.separator, AppUtil.downloadDirectory);
    }

    @Test
    public void downloadsPastedLinksAndReportsEachResult() throws Exception {
        byte[] first = video("vid00000001", "First: clip", 300000);
        byte[] second = video("vid00000002", "Second clip", 1000);
        start();
        // Four links: two valid ones, the second without a scheme and with an extra parameter, one
        // whose id is too short and one unknown to the stub.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(
                "http://video-site.example/watch?v=vid00000001\nvideo-site.example/watch?v=vid00000002&fmt=18\n"
                + "http://video-site.example/watch?v=short\nhttp://video-site.example/watch?v=unknownVid1"), null);
        // The popup menu's first item pastes the clipboard into the link area.
        Gui.edt(() -> ((JMenuItem) frame.popupMenu.getComponent(0)).doClick());
        String links = frame.urlArea.getText();
        assertTrue(links.contains("v=vid00000002&fmt=18"));
        int rows = frame.table.getRowCount();
        download(links);

        // The title's colon becomes a semicolon in the file name: "First: clip" is saved as
        // "First; clip.flv".
        assertArrayEquals(first, Files.readAllBytes(dir.resolve("First; clip.flv")));
        assertArrayEquals(second, Files.readAllBytes(dir.resolve("Second clip.flv")));
        // Only the two downloaded links add table rows; the two failed links appear only in the
        // report.
        assertEquals(rows + 2, frame.table.getRowCount());
        assertEquals("Finished", status(rows));
        assertEquals("Finished", status(rows + 1));
        String report = Files.readString(dir.resolve("report.htm"));
        assertTrue(report.contains(">First; clip<"));
        assertTrue(report.contains("watch?v=short</a></font></td><td width=\"45%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"red\">Not downloaded</font></td><td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"red\">Incorrect youtube link!"));
        // The unknown id is reported as an unloadable source, with its apostrophe written as the
        // entity &#39;.
        assertTrue(report.contains(">Can&#39;t load the source<"));

        // A title whose file exists gets the video id.
        download("http://video-site.example/watch?v=vid00000002");
        // "Second clip.flv" already exists, so the new file gets the video id appended.
        assertTrue(Files.exists(dir.resolve("Second clip_vid00000002.flv")));

        // A page that is no watch page is refused; a video sent without its length is saved.
        video("vid00000003", "Empty clip", 0);
        download("http://video-site.example/pages.txt?v=vid00000001\nhttp://video-site.example/watch?v=vid00000003");
        // The report is the run's last write; wait for its last row before reading it.
        Gui.waitFor("the third report", () -> {
            try { return Files.readString(dir.resolve("report.htm")).contains(">Empty clip<"); } catch (java.io.IOException e) { return false; }
        });
        report = Files.readString(dir.resolve("report.htm"));
        assertTrue(report.contains(">Incompatible source<"));
        assertTrue(report.contains(">Empty clip<"));
        // The video sent without a length is still saved, as an empty file.
        assertEquals(0, Files.size(dir.resolve("Empty clip.flv")));

        Gui.edt(() -> frame.urlArea.setText(""));
        Gui.click(frame.downloadButton);
        // Clicking Download with no links shows a message box instead of starting a run.
        assertEquals("No files to download", Gui.answer(JOptionPane.OK_OPTION));
    }

    @Test
    public void pauseHoldsTheDownloadAndStopEndsTheList() throws Exception {
        // 3,000,000 bytes make the download span several progress updates, so there is time to
        // pause before it ends.
        byte[] big = video("vid0000big1", "Big", 3000000);
        start();
        // A one-element array so the listener lambda can change the flag.
        boolean[] pressed = {false};
        frame.progressBar.addChangeListener(e -> {
            if (frame.progressBar.getValue() > 0 && !pressed[0]) {
                pressed[0] = true;
                // Runs on the download thread, so it is pressed before the next chunk is read.
                frame.pauseButton.doClick();
                // Only the first run's text contains the "two" marker, so only that run also
                // presses Stop while paused.
                if (frame.urlArea.getText().contains("two"))
                    frame.stopButton.doClick();
            }
        });
        int rows = frame.table.getRowCount();
        // Stop while paused ends the list, and the next download pauses at the first click.
        download("http://video-site.example/watch?v=vid0000big1&two\nhttp://video-site.example/watch?v=vid0000big1");
        // One row is added because Stop ends the list: the second link never starts.
        assertEquals(rows + 1, frame.table.getRowCount());
        assertEquals("Canceled", status(rows));
        // The file is shorter than the video and the report has no green OK, so the canceled
        // download stayed partial.
        assertTrue(Files.size(dir.resolve("Big.flv")) < big.length);
        assertFalse(Files.readString(dir.resolve("report.htm")).contains("green"));
        // The run gives Pause its label back after it enables Download again.
        Gui.waitFor("the Pause label", () -> frame.pauseButton.getText().equals("Pause"));

        // Clearing the flag makes the listener pause the next run at its first progress update.
        pressed[0] = false;
        Gui.edt(() -> frame.urlArea.setText("http://video-site.example/watch?v=vid0000big1"));
        Gui.click(frame.downloadButton);
        Gui.waitFor("the pause", () -> frame.pauseButton.getText().equals("Continue"));
        int held = frame.progressBar.getValue();
        Gui.sleep(500);
        // The value stays the same for 500 ms, so the paused download reads nothing more.
        assertEquals(held, frame.progressBar.getValue());
        assertTrue(held < 100);
        // The same button now reads Continue and resumes the download.
        Gui.click(frame.pauseButton);
        Gui.waitFor("the download to end", () -> frame.downloadButton.isEnabled());
        // Big.flv remains from the canceled run, so the full download is saved under the
        // id-suffixed name.
        assertArrayEquals(big, Files.readAllBytes(dir.resolve("Big_vid0000big1.flv")));
    }

    @Test
    public void commandLineModeDownloadsWithoutAWindow() throws Exception {
        byte[] bytes = video("vid0000cli1", "From the command line", 200000);
        Path work = Files.createTempDirectory("cli");
        // A separate JVM with an HTTP proxy set to the stub's port, run in a fresh temporary
        // working directory, with the link and a -d argument that ends in a separator.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + Gui.stubPort(),
                "-cp", System.getProperty("java.class.path"), "youtubedownloader.YouTubeDownloader",
                "http://video-site.example/watch?v=vid0000cli1", "-d" + dir + File.separator)
                .directory(work.toFile()).redirectErrorStream(true).start();
        // Fails if the process has not ended within 60 seconds.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String out = new String(p.getInputStream().readAllBytes());
        // The captured output is the failure message, so a failed run shows what the program
        // printed.
        assertTrue(out, out.contains("Downloading From the command line") && out.contains("Completed 100%"));
        assertTrue(out, out.contains("No new version available"));
        assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("From the command line.flv")));
        assertTrue(Files.readString(dir.resolve("report.htm")).contains("color=\"green\">OK<"));
    }

    @Test
    public void chosenLanguageRelabelsTheWindowAndIsKept() {
        start();
        // A directory is chosen first so the info label's Polish text can be checked with a known
        // path.
        Gui.click((JButton) frame.toolBar.getComponent(0));
        Gui.choose(dir.toFile());
        Gui.waitFor("the directory", () -> frame.infoLabel.getText().contains(dir.toString()));
        // The first item of the first menu opens the language dialog.
        Gui.click(item(0, 0));
        JComboBox<?> box = Gui.dialogWith(JComboBox.class);
        LanguageDialog dialog = (LanguageDialog) javax.swing.SwingUtilities.getWindowAncestor(box);
        Gui.edt(() -> box.setSelectedItem("Polish"));
        Gui.click(Gui.find(dialog.getContentPane(), JButton.class, b -> b.getText().equals("OK")));
        Gui.waitFor("the Polish menu", () -> frame.getJMenuBar().getMenu(0).getText().equals("Plik"));
        // The window is relabelled in one event; wait for the rest of it.
        Gui.edt(() -> { });
        assertEquals("Pobierz", frame.downloadButton.getText());
        assertEquals("Plik wideo", frame.table.getColumnModel().getColumn(0).getHeaderValue());
        // The relabelled info label keeps the chosen directory with its trailing separator.
        assertEquals("<html>Bieżący katalog docelowy:<br>" + dir + File.separator + "</html>", frame.infoLabel.getText());

        // The contact dialog's send button must show the Polish label too.
        Gui.click(item(2, 0));
        JButton send = Gui.dialogWith(JButton.class);
        assertEquals("Wyślij", send.getText());
        Gui.edt(() -> javax.swing.SwingUtilities.getWindowAncestor(send).dispose());

        // Exit saves the language, so the restart still shows the Polish menu.
        Gui.exitStatusOf(() -> item(0, 1).doClick());
        start();
        assertEquals("Plik", frame.getJMenuBar().getMenu(0).getText());
        // English is saved again so later tests start with English labels.
        AppUtil.settings.setProperty("Language", "English");
        AppUtil.settings.saveSettings();
    }

    @Test
    public void contactSendsTheMessageOrSaysItCannot() throws Exception {
        start();
        Gui.click(item(2, 0));
        ContactDialog dialog = (ContactDialog) javax.swing.SwingUtilities.getWindowAncestor(Gui.dialogWith(JButton.class));
        Gui.edt(() -> { dialog.messageArea.setText("Hello from the downloader"); dialog.emailField.setText("me@example.org"); });
        // The Send button is found by its English label, which requires the English language
        // setting.
        Gui.click(Gui.find(dialog.getContentPane(), JButton.class, b -> b.getText().equals("Send")));
        assertEquals("Your message was sent", Gui.answer(JOptionPane.OK_OPTION));
        String log = Files.readString(Gui.stubData.resolve("contact.log"));
        // The stub's contact.log records the e-mail line followed by the message.
        assertTrue(log.contains("E-mail: me@example.org\nHello from the downloader"));

        // With the stub unreachable the send fails; the finally block restores it for later tests.
        Gui.stubReachable(false);
        try {
            Gui.click(item(2, 0));
            ContactDialog again = (ContactDialog) javax.swing.SwingUtilities.getWindowAncestor(Gui.dialogWith(JButton.class));
            Gui.edt(() -> again.messageArea.setText("Lost"));
            Gui.click(Gui.find(again.getContentPane(), JButton.class, b -> b.getText().equals("Send")));
            assertEquals("Cannot send the message", Gui.answer(JOptionPane.OK_OPTION));
        } finally {
            Gui.stubReachable(true);
        }
    }

    @Test
    public void aboutBoxLinkAndHomeButtonOpenTheSite() throws Exception {
        start();
        // Counting the pages opened so far lets the waits count only this test's visits.
        int opened = Gui.browsed().size();
        Gui.click(item(1, 0));
        JLabel link = Gui.dialogWith(JLabel.class);
        AboutDialogWithLink about = (AboutDialogWithLink) javax.swing.SwingUtilities.getWindowAncestor(link);
        Gui.edt(() -> about.linkLabel.dispatchEvent(new MouseEvent(about.linkLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        Gui.waitFor("the site from the link", () -> Gui.browsed().size() == opened + 1);
        Gui.edt(about::dispose);
        Gui.click((JButton) frame.toolBar.getComponent(1));
        Gui.waitFor("the site from the button", () -> Gui.browsed().size() == opened + 2);
        // The second page opened, the one from the toolbar button, must be the home address.
        assertEquals("http://app-home.example", Gui.browsed().get(opened + 1));
    }

    @Test
    public void updateCheckShowsANewVersionOrAnUnreachableServer() throws Exception {
        start();
        // The stub now reports a newer version, and a new checker runs without a restart.
        Files.writeString(Gui.stubData.resolve("version.txt"), "1.8");
        new UpdateChecker(frame).start();
        // The check shows an AboutDialog; it is disposed as soon as it is found.
        Gui.waitFor("the new version box", () -> {
            for (Window w : Window.getWindows())
                if (w instanceof AboutDialog && w.isShowing()) { Gui.edt(w::dispose); return true; }
            return false;
        });
        assertTrue(frame.statusLabel.getText().startsWith("New version available."));

        // With the stub unreachable the check reports that it cannot check, and the finally block
        // restores the stub.
        Gui.stubReachable(false);
        try {
            new UpdateChecker(frame).start();
            Gui.waitFor("the failed check", () -> frame.statusLabel.getText().equals("Cannot check for update!"));
        } finally {
            Gui.stubReachable(true);
        }
    }
}
