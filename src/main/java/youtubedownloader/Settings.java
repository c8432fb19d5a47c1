package youtubedownloader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class Settings extends Properties {

    /**
     * Constructs a new Properties list and loads the settings
     * stored as gzipped XML in YtdSettings17.bin.
     */
    public Settings() {
        super();
        loadSettings();
    }

    /**
     * Load settings. If they can't be loaded, the defaults are
     * set and saved. The current version is always set to 1.7.
     * @return boolean - true
     */
    private final boolean loadSettings() {
        boolean loadSuccess = false;

        GZIPInputStream binStream = null;
        try {
            binStream = new GZIPInputStream(new FileInputStream("YtdSettings17.bin"));
            // XML properties are not available on Java 1.4
            if(!System.getProperty("java.version").startsWith("1.4")) {
                this.loadFromXML(binStream);
                if(getProperty("first").equalsIgnoreCase("true"))
                    this.setProperty("first", "false");
                loadSuccess = true;
            }
            binStream.close();
        }
        catch (FileNotFoundException fnfe) {
            binStream = null;
        }
        catch (IOException ioe) {
            binStream = null;
        }

        if(binStream == null || loadSuccess == false) {
            this.setProperty("first", "true");
            this.setProperty("MainFrameWidth", "485");
            this.setProperty("MainFrameHeight", "545");
            saveSettings();
        }
        this.setProperty("CurrentVersion", "1.7");
        return true;
    }

    /**
     * Save settings.
     * @return boolean - true if the settings were written
     */
    public final boolean saveSettings() {
        if(System.getProperty("java.version").startsWith("1.4"))
            return false;
        try {
            DeflaterOutputStream binStream =
                    new GZIPOutputStream(new FileOutputStream("YtdSettings17.bin"));
            this.storeToXML(binStream, "Free YouTube Downloader+ Settings", "UTF-8");
            binStream.close();
            return true;
        }
        catch(IOException ioe)  {
            return false;
        }
    }
}
