package youtubedownloader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * On the first run, waits two seconds, reads a text file from the site and
 * opens the address on its first line in the browser. A second line of
 * "true" means one more line is read. If the file can't be read, a default
 * site is opened instead.
 */
public final class UpdateCheckThread extends Thread {

    public final void run() {
        if(AppUtil.settings.getProperty("first").equalsIgnoreCase("false"))
            return;
        try {
            Thread.sleep(2000);
        }
        catch (InterruptedException ie) {
        }
        BufferedReader in = null;
        try {
            URL url = new URL("http://downloader-home.example/pages.txt");
            in = new BufferedReader(new InputStreamReader(url.openStream()));
            String address = in.readLine();
            AppUtil.openUrl(address);
            boolean frontPage = "true".equalsIgnoreCase(in.readLine());
            if(frontPage)
                in.readLine();
        }
        catch (MalformedURLException mue) {
            if(AppUtil.country.equalsIgnoreCase("pl") || AppUtil.language.equalsIgnoreCase("pl"))
                AppUtil.openUrl("http://partner-forum.example");
            else
                AppUtil.openUrl("http://downloader-home.example");
        }
        catch (IOException ioe) {
            if(AppUtil.country.equalsIgnoreCase("pl") || AppUtil.language.equalsIgnoreCase("pl"))
                AppUtil.openUrl("http://partner-forum.example");
            else
                AppUtil.openUrl("http://downloader-home.example");
        }
        finally {
            try {
                if(in != null)
                    in.close();
            }
            catch (IOException ioe) {
            }
        }
    }
}
