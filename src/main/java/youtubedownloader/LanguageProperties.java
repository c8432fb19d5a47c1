package youtubedownloader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.Vector;

/**
 * The interface texts, looked up by their English text. English is built in; every other
 * language listed in languages is read from a UTF-8 file of key=value lines beside this class.
 */
public final class LanguageProperties extends Properties {

    private static final String[] KEYS = {
        "File", "Exit", "Language", "Help", "About", "Contact the Author", "Download", "Stop",
        "Enter youtube links separated by a new line",
        "Choose download directory then enter youtube links", "Choose download directory",
        "Paste links", "Video File", "Status", "Current download directory",
        "No files to download", "Cancel", "Type your message below", "Send",
        "Enter your e-mail if you want to receive the reply", "Your message was sent",
        "Cannot send the message"};

    /** The names LanguageDialog offers, in its order. */
    public Vector languages = new Vector();

    /**
     * Loads the language saved in the setting "Language", English when there is none.
     */
    public LanguageProperties() {
        languages.add("English");
        languages.add("Polish");
        String saved = AppUtil.settings.getProperty("Language");
        loadLanguage(saved == null ? "English" : saved);
    }

    /**
     * Sets the English texts, then replaces them with those of the named language where its file
     * has them. An unknown name leaves English.
     */
    public final void loadLanguage(String name) {
        for (int i = 0; i < KEYS.length; i++)
            setProperty(KEYS[i], KEYS[i]);
        InputStream in = LanguageProperties.class.getResourceAsStream(name.toLowerCase() + ".txt");
        if (in == null)
            return;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int separator = line.indexOf('=');
                if (separator > 0)
                    setProperty(line.substring(0, separator), line.substring(separator + 1));
            }
            reader.close();
        }
        catch (IOException e) {
        }
    }
}
