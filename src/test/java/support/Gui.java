package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the programs' windows and dialogs, and runs the web stand-in, for the tests. */
public final class Gui {
    private static Process stub;
    private static int stubPort;
    public static Path stubData;

    /** Runs code on the event thread and waits for it. */
    public static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks a button the way a user does, without waiting for what it opens. */
    public static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Clicks a button that its job disables while it runs, and waits for the job to end. */
    public static void clickAndWait(AbstractButton b) {
        java.util.concurrent.atomic.AtomicBoolean disabled = new java.util.concurrent.atomic.AtomicBoolean();
        java.beans.PropertyChangeListener l = e -> disabled.compareAndSet(false, Boolean.FALSE.equals(e.getNewValue()));
        edt(() -> b.addPropertyChangeListener("enabled", l));
        click(b);
        waitFor("the job to end", () -> disabled.get() && b.isEnabled());
        edt(() -> b.removePropertyChangeListener("enabled", l));
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            sleep(50);
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for a shown dialog that holds a component of the given kind, and returns it. */
    public static <T extends Component> T dialogWith(Class<T> type) {
        List<T> found = new ArrayList<>();
        waitFor("a dialog with a " + type.getSimpleName(), () -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    T c = find(w, type, x -> true);
                    if (c != null) { found.add(c); return true; }
                }
            return false;
        });
        return found.get(0);
    }

    /** Waits for a message or confirm box, answers it with the option and returns its message. */
    public static String answer(int option) {
        JOptionPane pane = dialogWith(JOptionPane.class);
        // The box resets its value when the window system reports it shown, which comes before it
        // gets the focus; an answer set earlier would be lost.
        Window box = SwingUtilities.getWindowAncestor(pane);
        for (long end = System.currentTimeMillis() + 2000; !box.isFocused() && System.currentTimeMillis() < end; )
            sleep(10);
        String message = String.valueOf(pane.getMessage());
        edt(() -> pane.setValue(option));
        waitFor("the box to close", () -> !pane.isShowing());
        return message;
    }

    /** Waits for a file chooser, selects the files in it and approves them. */
    public static void choose(File... files) {
        JFileChooser chooser = dialogWith(JFileChooser.class);
        edt(() -> {
            if (chooser.isMultiSelectionEnabled())
                chooser.setSelectedFiles(files);
            chooser.setSelectedFile(files[0]);
            chooser.approveSelection();
        });
        waitFor("the chooser to close", () -> !chooser.isShowing());
    }

    /** The first component of the kind below the container that the test accepts. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c)))
                return type.cast(c);
            if (c instanceof Container) {
                T inner = find((Container) c, type, test);
                if (inner != null)
                    return inner;
            }
        }
        return null;
    }

    /** Closes every window that a test left open. */
    public static void disposeAll() {
        edt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    /**
     * Starts stubs/WebStub.java once for all tests, on a data folder made for them, and sends
     * every http address there through the proxy setting.
     */
    public static synchronized void startStub() throws IOException {
        if (stub == null) {
            stubData = Files.createTempDirectory("webstub");
            Files.createDirectories(stubData.resolve("videos"));
            stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    System.getProperty("stubs.dir") + "/WebStub.java", "0", stubData.toString())
                    .redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
            stubPort = Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
            Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
        }
        stubReachable(true);
    }

    /** Points the proxy setting at the stand-in, or at a port where nothing listens. */
    public static void stubReachable(boolean reachable) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(reachable ? stubPort : 9));
    }

    public static int stubPort() {
        return stubPort;
    }

    /** The addresses that the browser stand-in was asked to open so far. */
    public static List<String> browsed() {
        Path log = Path.of(System.getenv("BROWSER_LOG"));
        try {
            return Files.exists(log) ? Files.readAllLines(log) : new ArrayList<>();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Stops System.exit, so that Exit can be tried; returns the status it was called with. */
    public static int exitStatusOf(Runnable r) {
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkExit(int s) {
                status[0] = s;
                throw new SecurityException("exit");
            }
        });
        try {
            r.run();
        } catch (SecurityException e) {
        } finally {
            System.setSecurityManager(old);
        }
        return status[0];
    }
}
