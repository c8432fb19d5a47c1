/*
 * Keeps program-wide static state that other classes read and assign, such as the platform flag,
 * settings, translations, the download directory and the GUI mode flag, together with small
 * helpers. openUrl first checks through isWebAddress that the address is http or https, then hands
 * it to the platform's browser launcher. contains is a plain substring test, and appendLog appends
 * text to log.txt.
 */
package youtubedownloader;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * This class is created for general use in other classes,
 * especially to eliminate repetitive code.
 */
public final class AppUtil {

    public static boolean isWindows;
    public static Settings settings;
    public static LanguageProperties languageManager;
    public static boolean noUrls;
    /** True when the main window is shown, false in the command-line mode. */
    public static boolean GUI;
    /**
     * Empty means the working directory; callers concatenate file names straight onto it, so any
     * other value needs a trailing separator.
     */
    public static String downloadDirectory = "";
    /**
     * True for any version string not starting with "1.4", e.g. "1.5.0" or "17"; DownloadThread
     * uses it to guard setConnectTimeout.
     */
    public static boolean isNotJava14 = !System.getProperty("java.version").startsWith("1.4");
    public static String country = System.getProperty("user.country");
    public static String language = System.getProperty("user.language");

    /**
     * Returns true once the launch command has been issued, not when a browser has opened; every
     * exception, including finding no browser on Unix, yields false.
     */
    public final static boolean openUrl(String url) {
        if (!isWebAddress(url))
            return false;
        String osName = System.getProperty("os.name");
        try {
            if (osName.startsWith("Mac")) {
                Class fileMgr = Class.forName("com.apple.eio.FileManager");
                Method openURL = fileMgr.getDeclaredMethod("openURL",
                        new Class[] {String.class});
                openURL.invoke(null, new Object[] {url});
            }
            else if (osName.startsWith("Windows"))
                Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
            else {  //assume Unix or Linux
                String[] browsers = {
                    "konqueror", "opera", "firefox", "epiphany", "mozilla", "netscape"};
                String browser = null;
                // Stops at the first listed name that which finds with exit code 0; with only
                // firefox and mozilla installed, firefox is chosen.
                for (int count = 0; count < browsers.length && browser == null; count++)
                    if (Runtime.getRuntime().exec(
                            new String[] {"which", browsers[count]}).waitFor() == 0)
                        browser = browsers[count];
                if(browser == null)
                    throw new Exception("Could not find web browser");
                else
                    Runtime.getRuntime().exec(new String[] {browser, url});
            }
            return true;
        }
        catch (Exception e) {
        }
        return false;
    }

    private static boolean isWebAddress(String url) {
        if (url == null)
            return false;
        try {
            String scheme = new URI(url.trim()).getScheme();
            return scheme != null
                    && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
        }
        catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * A null argument throws NullPointerException, and an empty s gives true because indexOf("")
     * is 0.
     */
    public final static boolean contains(String a, CharSequence s) {
        if(a.indexOf(s.toString()) > -1)
            return true;
        return false;
    }

    public final static void appendLog(String info) {
        try {
            FileWriter writer = new FileWriter("log.txt", true);
            writer.write(info);
            writer.close();
        }
        catch(IOException e) {
        }
    }
}
