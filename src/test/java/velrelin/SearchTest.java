/*
 * Exercises the duplicate-file searcher end to end through its window. Each test builds a small
 * tree of files with set contents and modification times, adds folders through the file chooser
 * and confirm boxes, runs searches and reads the groups back from the results table. The Gui
 * helpers click buttons, answer dialogs and poll for state, so most steps wait on the window
 * rather than on fixed delays. The tests cover the comparison options, refused settings, database
 * files, pause and stop, checking rows, deleting and moving, saved results, font size, image
 * preview and resizing.
 */
package velrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.Gui;

/** The searcher's search and what it does with the results, on folders made for each test. */
public class SearchTest {
    /**
     * Replaced by a second window in savedResultsLoadInANewWindow; disposeAll in tearDown closes
     * both.
     */
    private MainFrame frame;
    private Path a;
    private Path sub;

    @Before
    public void setUp() throws Exception {
        Gui.startStub();
        a = Files.createTempDirectory("search");
        sub = Files.createDirectory(a.resolve("sub"));
        // These files fix every expected group. x, y and sub/w share the content hello, and the
        // two x.txt share a name. x, y, sub/x and w are five bytes while z is six, and only x and
        // z share a modification time.
        write(a.resolve("x.txt"), "hello", 1000000000000L);
        write(a.resolve("y.txt"), "hello", 1100000000000L);
        write(a.resolve("z.txt"), "other!", 1000000000000L);
        write(sub.resolve("x.txt"), "world", 1200000000000L);
        write(sub.resolve("w.txt"), "hello", 1300000000000L);
        frame = SearcherTest.start();
        Gui.edt(() -> {
            // doClick fires the box's action listeners as a user click would, which setSelected
            // does not. The hash boxes are set directly, leaving SHA-1 alone ticked.
            if (!frame.contentBox.isSelected())
                frame.contentBox.doClick();
            frame.shaBox.setSelected(true);
            frame.md5Box.setSelected(false);
        });
    }

    @After
    public void tearDown() {
        // Disposes every window, including message boxes left open by a failed test, so none
        // carries into the next test.
        Gui.disposeAll();
    }

    /**
     * The modification time is set after writing, in milliseconds, because writing stamps the
     * current time.
     */
    private static void write(Path file, String text, long date) throws Exception {
        Files.writeString(file, text);
        file.toFile().setLastModified(date);
    }

    /**
     * The subdirectories argument is the answer given to the confirm box that follows the chooser.
     * The tests pass YES_OPTION to include subfolders and NO_OPTION to add the folder alone. The
     * method returns only once the add button and the list are enabled again.
     */
    private void addDirectories(int subdirectories, Path dir) {
        Gui.click(frame.addDirButton);
        Gui.choose(dir.toFile());
        Gui.answer(subdirectories);
        Gui.waitFor("the list", () -> frame.addDirButton.isEnabled() && frame.directoriesList.isEnabled());
    }

    /** Presses Start and waits for the search to end; returns the files of each group. */
    private List<List<String>> search() {
        // clickAndWait needs Start to be disabled and then re-enabled, so a search that never
        // disables it times out.
        Gui.clickAndWait(frame.startButton);
        return groups();
    }

    /**
     * A row whose first cell is a SelectableLabel opens a group, and each later row adds column 3
     * followed by column 2, which together must equal the path that f gives. Rows header, x, y, w
     * give one group of three paths. A file row before any header would throw, since groups is
     * still empty.
     */
    private List<List<String>> groups() {
        List<List<String>> groups = new ArrayList<>();
        for (int i = 0; i < frame.resultsTable.getRowCount(); i++)
            if (frame.resultsTable.getValueAt(i, 0) instanceof SelectableLabel)
                groups.add(new ArrayList<>());
            else
                groups.get(groups.size() - 1).add(frame.resultsTable.getValueAt(i, 3) + "" + frame.resultsTable.getValueAt(i, 2));
        return groups;
    }

    /**
     * Clicks only when the state differs, so listeners run as for a user click and a repeated call
     * leaves the box as it is.
     */
    private void set(JCheckBox box, boolean selected) {
        Gui.edt(() -> {
            if (box.isSelected() != selected)
                box.doClick();
        });
    }

    /**
     * Column 1 of each file row holds a SelectableCell, whose state the selection buttons, the
     * mouse and the keyboard change.
     */
    private boolean checked(int row) {
        return ((SelectableCell) frame.resultsTable.getValueAt(row, 1)).isChecked();
    }

    private String f(Path file) {
        return file.toString();
    }

    @Test
    public void directoriesAreAddedWithOrWithoutSubdirectoriesAndRemoved() throws Exception {
        // With no directory listed, Start is disabled. Adding one enables it, and removing the
        // last disables it again.
        assertFalse(frame.startButton.isEnabled());
        addDirectories(JOptionPane.NO_OPTION, a);
        assertEquals(1, frame.directoriesList.getModel().getSize());
        assertTrue(frame.startButton.isEnabled());
        Gui.edt(() -> frame.directoriesList.setSelectedIndex(0));
        Gui.click(frame.removeDirButton);
        Gui.waitFor("an empty list", () -> frame.directoriesList.getModel().getSize() == 0);
        assertFalse(frame.startButton.isEnabled());
        addDirectories(JOptionPane.YES_OPTION, a);
        addDirectories(JOptionPane.YES_OPTION, a);
        // Adding a with subfolders twice lists a and sub once each, so the second add adds
        // nothing.
        assertEquals(List.of(a.toString(), sub.toString()), List.of(((DefaultListModel<?>) frame.directoriesList.getModel()).toArray()));

        // A listed directory that is gone by the search is passed over.
        for (File file : sub.toFile().listFiles())
            file.delete();
        Files.delete(sub);
        // With sub gone, w.txt is gone too, leaving x and y as the only hello pair.
        assertEquals(List.of(List.of(f(a.resolve("x.txt")), f(a.resolve("y.txt")))), search());
    }

    @Test
    public void eachComparisonFindsItsGroups() throws Exception {
        addDirectories(JOptionPane.YES_OPTION, a);
        List<List<String>> byContent = List.of(List.of(f(a.resolve("x.txt")), f(a.resolve("y.txt")), f(sub.resolve("w.txt"))));
        assertEquals(byContent, search());
        // The search writes FilesProperties.htm in the working directory with each file's SHA-1 in
        // hex. The file is checked here against the digest of hello computed directly.
        assertTrue(Files.readString(Path.of("FilesProperties.htm")).contains(AppUtil.bytesToHex(
                java.security.MessageDigest.getInstance("SHA-1").digest("hello".getBytes()))));
        set(frame.md5Box, true);
        assertEquals(byContent, search());
        set(frame.shaBox, false);
        set(frame.byteCompareBox, true);
        // Adding MD5, then trading SHA-1 for a byte comparison, must not change the content group.
        assertEquals(byContent, search());

        set(frame.contentBox, false);
        set(frame.nameBox, true);
        // By name alone, only the two x.txt files match, despite their different contents.
        assertEquals(List.of(List.of(f(a.resolve("x.txt")), f(sub.resolve("x.txt")))), search());
        set(frame.nameBox, false);
        set(frame.lengthBox, true);
        // By length, z.txt drops out at six bytes.
        assertEquals(List.of(List.of(f(a.resolve("x.txt")), f(a.resolve("y.txt")), f(sub.resolve("x.txt")), f(sub.resolve("w.txt")))), search());
        set(frame.lengthBox, false);
        set(frame.dateBox, true);
        // By date, x.txt and z.txt share a time, though their names and contents differ.
        assertEquals(List.of(List.of(f(a.resolve("x.txt")), f(a.resolve("z.txt")))), search());
        set(frame.nameBox, true);
        Gui.click(frame.startButton);
        // Name and date together match no pair, since the two x.txt files have different times. A
        // message box then stands in place of results, and Start is enabled again only after it is
        // answered.
        assertEquals("No duplicates were found", Gui.answer(JOptionPane.OK_OPTION));
        Gui.waitFor("the search to end", () -> frame.startButton.isEnabled());
    }

    @Test
    public void optionsThatCannotSearchAreRefused() {
        addDirectories(JOptionPane.NO_OPTION, a);
        set(frame.shaBox, false);
        Gui.click(frame.startButton);
        assertEquals("No hashing algorithm selected!", Gui.answer(JOptionPane.OK_OPTION));
        set(frame.contentBox, false);
        Gui.click(frame.startButton);
        assertEquals("No comparison method selected!", Gui.answer(JOptionPane.OK_OPTION));
        set(frame.contentBox, true);
        set(frame.shaBox, true);
        set(frame.createDatabaseBox, true);
        Gui.edt(() -> frame.databaseNameField.setText(""));
        Gui.click(frame.startButton);
        assertEquals("No database file name", Gui.answer(JOptionPane.OK_OPTION));
        set(frame.createDatabaseBox, false);
        assertTrue(frame.startButton.isEnabled());
    }

    @Test
    public void aDatabaseMadeInOneSearchJoinsALaterOne() throws Exception {
        Path other = Files.createTempDirectory("later");
        write(other.resolve("copy.txt"), "hello", 1400000000000L);
        // NO_OPTION keeps sub out, so the search covers only a's three files, whose names all
        // differ; hence no duplicates.
        addDirectories(JOptionPane.NO_OPTION, a);
        // Made during a search by name with SHA-1 alone ticked, it still holds both hashes.
        set(frame.contentBox, false);
        set(frame.nameBox, true);
        set(frame.createDatabaseBox, true);
        Gui.edt(() -> frame.databaseNameField.setText(a.resolve("files").toString()));
        Gui.click(frame.startButton);
        assertEquals("No duplicates were found", Gui.answer(JOptionPane.OK_OPTION));
        Gui.waitFor("the search to end", () -> frame.startButton.isEnabled());
        // The extension .fdb is appended to the name typed in the field.
        assertTrue(Files.exists(a.resolve("files.fdb")));

        set(frame.createDatabaseBox, false);
        set(frame.nameBox, false);
        set(frame.contentBox, true);
        Gui.edt(() -> ((DefaultListModel<?>) frame.directoriesList.getModel()).clear());
        addDirectories(JOptionPane.NO_OPTION, other);
        Gui.click(frame.addDatabaseButton);
        Gui.choose(a.resolve("files.fdb").toFile());
        Gui.waitFor("the database in the list", () -> frame.databasesList.getModel().getSize() == 1);
        List<List<String>> groups = search();
        assertEquals(1, groups.size());
        // copy.txt comes third in the group, after the two hello files of a taken from the
        // database.
        assertEquals(f(other.resolve("copy.txt")), groups.get(0).get(2));
        // The check cell of a database row is disabled, while that of the file on disk, row 3, is
        // enabled.
        assertFalse(((java.awt.Component) frame.resultsTable.getValueAt(1, 1)).isEnabled());
        assertTrue(((java.awt.Component) frame.resultsTable.getValueAt(3, 1)).isEnabled());

        Gui.click(frame.addDatabaseButton);
        // A plain text file added as a database is refused once the search starts, not when it is
        // chosen.
        Gui.choose(a.resolve("z.txt").toFile());
        Gui.click(frame.startButton);
        assertEquals("Incorrect database file format", Gui.answer(JOptionPane.OK_OPTION));
        Gui.waitFor("the search to end", () -> frame.startButton.isEnabled());

        // A database whose date line is not a number is refused the same way.
        Path bad = a.resolve("bad.fdb");
        // The file is gzip-compressed and holds a path line, then a date line that is not a
        // number, each ended by CRLF.
        try (java.io.OutputStream out = new java.util.zip.GZIPOutputStream(Files.newOutputStream(bad))) {
            out.write("C:\\x.txt\r\nyesterday\r\n".getBytes());
        }
        // Index 1 is z.txt, added after files.fdb. Removing it leaves bad.fdb as the only cause of
        // refusal.
        Gui.edt(() -> ((DefaultListModel<?>) frame.databasesList.getModel()).removeElementAt(1));
        Gui.click(frame.addDatabaseButton);
        Gui.choose(bad.toFile());
        Gui.click(frame.startButton);
        assertEquals("Incorrect database file format", Gui.answer(JOptionPane.OK_OPTION));
        Gui.waitFor("the search to end", () -> frame.startButton.isEnabled());
    }

    @Test
    public void pauseHoldsTheSearchAndStopEndsIt() throws Exception {
        addDirectories(JOptionPane.YES_OPTION, a);
        // Pressed the moment the search enables it, before the first file is hashed.
        frame.stopButton.addPropertyChangeListener("enabled", e -> {
            // The listener stays on the button, so every later search in this test also pauses at
            // its start.
            if (frame.stopButton.isEnabled())
                frame.pauseButton.doClick();
        });
        Gui.click(frame.startButton);
        Gui.waitFor("the pause", () -> frame.pauseButton.getText().equals("Continue"));
        Gui.sleep(1500);
        // After 1.5 s held, no row has appeared and Start stays disabled, so the search waits
        // rather than finishing.
        assertEquals(0, frame.resultsTable.getRowCount());
        assertFalse(frame.startButton.isEnabled());
        Gui.click(frame.pauseButton);
        Gui.waitFor("the results", () -> frame.startButton.isEnabled());
        // Resumed, the search with subfolders yields the single hello group.
        assertEquals(1, groups().size());

        Gui.click(frame.startButton);
        Gui.waitFor("the pause", () -> frame.pauseButton.getText().equals("Continue"));
        Gui.click(frame.stopButton);
        Gui.waitFor("the stop", () -> frame.startButton.isEnabled());
        // Stop during the pause leaves no rows and re-enables the controls for adding directories.
        assertEquals(0, frame.resultsTable.getRowCount());
        assertFalse(frame.pauseButton.isEnabled());
        assertTrue(frame.addDirButton.isEnabled());

        // Files gone while the search is held are passed over, with both hashes in use.
        write(sub.resolve("v.txt"), "hello", 1400000000000L);
        set(frame.md5Box, true);
        Gui.click(frame.startButton);
        Gui.waitFor("the pause", () -> frame.pauseButton.getText().equals("Continue"));
        // a's three files are deleted during the pause and skipped when the search resumes, so
        // only w and v, both hello, remain.
        for (String name : List.of("x.txt", "y.txt", "z.txt"))
            a.resolve(name).toFile().delete();
        Gui.click(frame.pauseButton);
        Gui.waitFor("the results", () -> frame.startButton.isEnabled());
        assertEquals(1, groups().size());
        // The order inside the group is not asserted, hence the comparison as sets.
        assertEquals(java.util.Set.of(f(sub.resolve("w.txt")), f(sub.resolve("v.txt"))), java.util.Set.copyOf(groups().get(0)));
    }

    @Test
    public void selectionsAndChecksFromMouseAndKeyboard() {
        addDirectories(JOptionPane.YES_OPTION, a);
        set(frame.contentBox, false);
        set(frame.lengthBox, true);
        // One group: the four five-byte files.
        assertEquals(2, search().size() + 1);
        // Rows: 0 header, 1 to 4 the four files of five bytes.
        Gui.click(frame.selectAllButton);
        Gui.waitFor("all checked", () -> checked(1) && checked(4));
        Gui.click(frame.selectAllExceptOneButton);
        Gui.waitFor("all but one", () -> !checked(1) && checked(2) && checked(4));
        Gui.click(frame.reverseSelectionButton);
        Gui.waitFor("reversed", () -> checked(1) && !checked(2) && !checked(4));

        Rectangle cell = frame.resultsTable.getCellRect(2, 1, true);
        // A click two pixels inside the check cell of row 2 toggles it from unchecked to checked.
        Gui.edt(() -> frame.resultsTable.dispatchEvent(new MouseEvent(frame.resultsTable, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 1, false)));
        assertTrue(checked(2));
        Gui.edt(() -> {
            frame.resultsTable.setRowSelectionInterval(3, 3);
            // Key events go to the focus owner, so the table's own key listeners are handed it.
            for (java.awt.event.KeyListener l : frame.resultsTable.getKeyListeners())
                l.keyPressed(new KeyEvent(frame.resultsTable, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
        });
        assertTrue(checked(3));
    }

    @Test
    public void checkedFilesAreDeletedOrMovedAndReported() throws Exception {
        Path target = Files.createTempDirectory("moved");
        Files.writeString(target.resolve("_x.txt"), "taken");
        // Old reports are removed first, so the later wait can only be met by a report from this
        // run.
        for (File old : new File(".").listFiles((dir, n) -> n.startsWith("report_")))
            old.delete();
        addDirectories(JOptionPane.YES_OPTION, a);
        search();
        // The rows are header, x, y and w, so toggling row 2 checks y.txt alone.
        Gui.edt(() -> AppUtil.toggleRow(2));
        Gui.click(frame.deleteButton);
        assertEquals("Are You sure to remove selected files?", Gui.answer(JOptionPane.YES_OPTION));
        assertEquals("Selected files deleted successfully!", Gui.answer(JOptionPane.OK_OPTION));
        assertFalse(Files.exists(a.resolve("y.txt")));
        // Column 6 reports each file's fate; the unchecked x.txt stays left.
        assertEquals("deleted", frame.resultsTable.getValueAt(2, 6).toString());
        assertEquals("left", frame.resultsTable.getValueAt(1, 6).toString());

        // A search by name puts the two files named x.txt in rows 1 and 2.
        set(frame.contentBox, false);
        set(frame.nameBox, true);
        search();
        Gui.edt(() -> { AppUtil.toggleRow(1); AppUtil.toggleRow(2); });
        Gui.click(frame.moveFilesButton);
        Gui.choose(target.toFile());
        Gui.answer(JOptionPane.YES_OPTION);
        assertEquals("Selected files moved successfully!", Gui.answer(JOptionPane.OK_OPTION));
        // Names already taken in the target are passed over, so no file is replaced.
        Gui.waitFor("the report", () -> frame.resultsTable.getValueAt(2, 6).toString().equals("moved and renamed to: __x.txt"));
        assertEquals("moved", frame.resultsTable.getValueAt(1, 6).toString());
        assertEquals("hello", Files.readString(target.resolve("x.txt")));
        assertEquals("taken", Files.readString(target.resolve("_x.txt")));
        // The second x.txt finds x.txt and then _x.txt taken in the target, so an underscore is
        // prefixed twice, giving __x.txt.
        assertEquals("world", Files.readString(target.resolve("__x.txt")));
        assertFalse(Files.exists(sub.resolve("x.txt")));
        // The report is written once the last box is closed; its name carries the date, months from 1.
        java.time.LocalDate d = java.time.LocalDate.now();
        // Day and month are not zero-padded.
        String date = "_" + d.getDayOfMonth() + "-" + d.getMonthValue() + "-" + d.getYear() + ".htm";
        Gui.waitFor("the report file", () -> new File(".").listFiles((dir, n) -> n.startsWith("report_") && n.endsWith(date)).length > 0);

        // Moved once already, the files are no longer there to move, and their rows say so.
        Gui.click(frame.moveFilesButton);
        Gui.choose(target.toFile());
        Gui.answer(JOptionPane.YES_OPTION);
        Gui.answer(JOptionPane.OK_OPTION);
        // Moving again finds neither file, so both rows return to left.
        Gui.waitFor("the rows", () -> frame.resultsTable.getValueAt(1, 6).toString().equals("left"));
        assertEquals("left", frame.resultsTable.getValueAt(2, 6).toString());
    }

    @Test
    public void savedResultsLoadInANewWindow() throws Exception {
        Path saved = a.resolve("results.txt");
        addDirectories(JOptionPane.YES_OPTION, a);
        List<List<String>> groups = search();
        Gui.edt(() -> AppUtil.toggleRow(1));
        // The first toolbar button saves the results; the second, in a fresh window, loads them.
        Gui.click((AbstractButton) frame.toolBar.getComponent(0));
        Gui.choose(saved.toFile());
        assertEquals("Results saved successfully!", Gui.answer(JOptionPane.OK_OPTION));

        frame = SearcherTest.start();
        Gui.click((AbstractButton) frame.toolBar.getComponent(1));
        Gui.choose(saved.toFile());
        // Four rows: one header and the three hello files.
        Gui.waitFor("the results", () -> frame.resultsTable.getRowCount() == 4);
        assertEquals(groups, groups());
        // The check on row 1 and the unchecked row 2 come back with the results.
        assertTrue(checked(1));
        assertFalse(checked(2));
    }

    @Test
    public void fontSizePreviewAndResizing() throws Exception {
        // Two identical 20-by-10 images form a content group, which gives a row to preview.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", a.resolve("p1.png").toFile());
        Files.copy(a.resolve("p1.png"), sub.resolve("p2.png"));
        addDirectories(JOptionPane.YES_OPTION, a);
        search();
        Gui.edt(() -> frame.fontSizeSlider.setValue(20));
        // The slider sets the font size of the cells to its value.
        assertEquals(20, ((SelectableCell) frame.resultsTable.getValueAt(1, 2)).getFontSize());

        int row = 0;
        // Column 2 holds the file name alone, so the row of p1.png is found by its text.
        while (!frame.resultsTable.getValueAt(row, 2).toString().equals("p1.png"))
            row++;
        int imageRow = row;
        Gui.edt(() -> frame.imagePreviewBox.setSelected(true));
        Gui.edt(() -> frame.resultsTable.setRowSelectionInterval(imageRow, imageRow));
        Gui.waitFor("the preview", () -> AppUtil.previewWindow != null && AppUtil.previewWindow.isShowing());
        // The preview shows the image at its own width of 20 pixels.
        assertEquals(20, AppUtil.previewWindow.imageLabel.getIcon().getIconWidth());
        Gui.edt(AppUtil.previewWindow::dispose);

        int column = frame.resultsTable.getColumnModel().getColumn(2).getPreferredWidth();
        Gui.edt(() -> frame.setSize(1100, 700));
        // The pane is expected to be 30 pixels narrower than the 1100-pixel frame.
        Gui.waitFor("the new layout", () -> frame.tabbedPane.getWidth() == 1070);
        // The resize listener sets the column widths after the pane's size, so they are read on the
        // event thread once it has ended.
        Gui.edt(() -> assertTrue(frame.resultsTable.getColumnModel().getColumn(2).getPreferredWidth() > column));
    }
}
