/*
 * End-to-end tests that launch the searcher through its own main method and drive its window with
 * the support Gui helpers: clicks, dialog lookups and waits. Each test starts a fresh stub and
 * writes its pages.txt in setUp, and tearDown disposes every window. Each start call reassigns the
 * static frame, so a test that starts twice checks only what the settings file carried across the
 * restart. Tests that change the look and feel or settings put them back in finally blocks or at
 * the end, so later tests see the defaults.
 */
package velrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.Gui;

/** The searcher's window, its settings and its dialogs. */
public class SearcherTest {
    /**
     * The window from the most recent start; it is static so start, the helpers and the tests
     * share it.
     */
    static MainFrame frame;

    /** Starts the searcher as a user does. */
    static MainFrame start() throws Exception {
        DuplicateFilesSearcher.main(new String[0]);
        // After main returns, the window is read from AppUtil.mainFrame, and the test waits until
        // it shows rather than assuming main has already displayed it.
        frame = AppUtil.mainFrame;
        Gui.waitFor("the main window", frame::isShowing);
        return frame;
    }

    @Before
    public void setUp() throws Exception {
        Gui.startStub();
        // The first line of pages.txt is the page that the first-run test waits to see browsed.
        Files.writeString(Gui.stubData.resolve("pages.txt"), "http://duplicatefinder.example/welcome.html\ntrue\nx\n");
    }

    @After
    public void tearDown() {
        Gui.disposeAll();
    }

    /**
     * Walks the whole component tree. Any plain button, check box, menu or menu item without an
     * icon must have non-blank text, so a missing translation fails with the component's
     * description.
     */
    private static void assertTexts(Component c) {
        Class<?> k = c.getClass();
        // The class is compared exactly, so subclasses of these and other button kinds are not
        // checked for text.
        boolean own = k == JButton.class || k == javax.swing.JCheckBox.class || k == JMenu.class || k == javax.swing.JMenuItem.class;
        if (own && ((AbstractButton) c).getIcon() == null)
            assertTrue(c.toString(), ((AbstractButton) c).getText().trim().length() > 0);
        // A menu's items sit in its popup menu, which the menu's own getComponents does not
        // return, so they are walked separately here.
        if (c instanceof JMenu)
            for (Component item : ((JMenu) c).getMenuComponents())
                assertTexts(item);
        if (c instanceof java.awt.Container)
            for (Component child : ((java.awt.Container) c).getComponents())
                assertTexts(child);
    }

    /** Opens the dialog of a menu item and presses OK on it with the item chosen in its list. */
    private static void choose(AbstractButton menuItem, String item) {
        Gui.click(menuItem);
        // The dialog is found through its combo box, and the window holding that box is the dialog
        // to confirm.
        JComboBox<?> box = Gui.dialogWith(JComboBox.class);
        JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(box);
        Gui.edt(() -> box.setSelectedItem(item));
        Gui.click(Gui.find(dialog.getContentPane(), JButton.class, b -> b.getText().equals("OK")));
        // Waiting for the dialog to close lets the next step see the applied choice.
        Gui.waitFor("the dialog to close", () -> !dialog.isShowing());
    }

    @Test
    public void firstRunWritesSettingsAndEveryTextIsSet() throws Exception {
        // Deleting the settings file turns the next start into a first run.
        new File("DfsSettings.bin").delete();
        start();
        assertEquals("Duplicate Files Searcher 1.0", frame.getTitle());
        assertEquals("true", AppUtil.settings.getProperty("first"));
        assertTrue(new File("DfsSettings.bin").exists());
        assertTexts(frame.getJMenuBar());
        assertTexts(frame.getContentPane());
        for (int i = 0; i < frame.tabbedPane.getTabCount(); i++)
            assertNotNull(frame.tabbedPane.getTitleAt(i));
        Gui.waitFor("the first-run page", () -> Gui.browsed().contains("http://duplicatefinder.example/welcome.html"));
        // The second start reads the settings file the first one wrote, so first must now be
        // false.
        start();
        assertEquals("false", AppUtil.settings.getProperty("first"));
    }

    @Test
    public void eachLanguageRelabelsTheWindowAndIsKept() throws Exception {
        start();
        // Each pair is the name chosen in the combo box and the label the Stop button must then
        // show.
        String[][] languages = {{"French", "Arrêter"}, {"German", "Stopp"}, {"Russian", "Стоп"}, {"Polish", "Zatrzymaj"}};
        for (String[] language : languages) {
            // Item 1 of the settings menu opens the language dialog, and item 0 opens the
            // look-and-feel dialog.
            choose(frame.settingsMenu.getItem(1), language[0]);
            assertEquals(language[1], frame.stopButton.getText());
            assertTexts(frame.getJMenuBar());
        }
        // After the restart the labels are still Polish, the last choice, which shows the language
        // was saved.
        start();
        assertEquals("Zatrzymaj", frame.stopButton.getText());
        assertEquals("Ścieżka", frame.resultsTable.getColumnName(3));
        // English is chosen again so later tests get English labels.
        choose(frame.settingsMenu.getItem(1), "English");
        assertEquals("Stop", frame.stopButton.getText());
    }

    @Test
    public void chosenLookAndFeelIsAppliedAndKept() throws Exception {
        start();
        try {
            choose(frame.settingsMenu.getItem(0), "CDE/Motif");
            assertEquals("CDE/Motif", UIManager.getLookAndFeel().getName());
            // The cross-platform look is set first, so the restart can only show Motif by
            // reapplying it from the settings.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            start();
            assertEquals("CDE/Motif", UIManager.getLookAndFeel().getName());
        } finally {
            // The saved setting and the live look are both reset, so no later start loads Motif.
            AppUtil.settings.setProperty("LookAndFeel", UIManager.getCrossPlatformLookAndFeelClassName());
            AppUtil.settings.save();
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
    }

    @Test
    public void aboutBoxLinkAndHomeButtonOpenTheSite() throws Exception {
        start();
        // Only visits counted from here on belong to this test.
        long before = sites();
        Gui.click(frame.getJMenuBar().getMenu(2).getItem(0));
        AboutPanel about = (AboutPanel) SwingUtilities.getWindowAncestor(Gui.dialogWith(JButton.class));
        // A synthetic click is dispatched on the event thread to fire the label's mouse listener.
        Gui.edt(() -> about.linkLabel.dispatchEvent(new MouseEvent(about.linkLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        Gui.waitFor("the site from the link", () -> sites() == before + 1);
        Gui.edt(about::dispose);
        // Toolbar component 3 is the home button.
        Gui.click((JButton) frame.toolBar.getComponent(3));
        Gui.waitFor("the site from the button", () -> sites() == before + 2);
    }

    private static long sites() {
        // Counts exact matches only, so other browsed pages do not affect the totals.
        return Gui.browsed().stream().filter("http://www.product-site.example"::equals).count();
    }

    @Test
    public void contactRefusesAnEmptyMessageSendsOneAndReportsFailure() throws Exception {
        start();
        Gui.click(frame.getJMenuBar().getMenu(3).getItem(0));
        ContactDialog dialog = (ContactDialog) SwingUtilities.getWindowAncestor(Gui.dialogWith(JButton.class));
        // Sending with an empty message is refused with a message box.
        Gui.click(dialog.sendButton);
        assertEquals("Enter your message", Gui.answer(JOptionPane.OK_OPTION));
        Gui.edt(() -> { dialog.messageArea.setText("Found my duplicates"); dialog.emailField.setText("user@example.org"); });
        // The stub is made unreachable so the send fails, and the finally block restores it even
        // if an assertion fails.
        Gui.stubReachable(false);
        try {
            Gui.click(dialog.sendButton);
            assertEquals("Can't send the message", Gui.answer(JOptionPane.OK_OPTION));
        } finally {
            Gui.stubReachable(true);
        }
        Gui.click(dialog.sendButton);
        assertEquals("Your message sent successfully!", Gui.answer(JOptionPane.OK_OPTION));
        // The stub's contact.log holds the e-mail line followed by the message text.
        assertTrue(Files.readString(Gui.stubData.resolve("contact.log")).contains("E-mail: user@example.org\nFound my duplicates"));
    }

    @Test
    public void exitAndClosingTheWindowSaveTheSettings() throws Exception {
        start();
        AppUtil.settings.setProperty("LastDirectory", "/exit");
        // Exit through the file menu's second item must end with status 0.
        assertEquals(0, Gui.exitStatusOf(() -> frame.fileMenu.getItem(1).doClick()));
        // A new Settings reads the saved file, which shows the change set just before exit was
        // written.
        assertEquals("/exit", new Settings().getProperty("LastDirectory"));
        AppUtil.settings.setProperty("LastDirectory", "/closed");
        // Closing the window must save the settings as well, shown by the second value read back.
        Gui.exitStatusOf(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals("/closed", new Settings().getProperty("LastDirectory"));
    }
}
