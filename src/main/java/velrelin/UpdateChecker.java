/*
 * Background thread that, unless the first setting is false, waits two seconds and reads a small
 * text file from a fixed web address. It then opens the address on that file's first line through
 * AppUtil.openUrl. The file's second line decides whether a further page is fetched. When that
 * page is fetched, the file's third line is read and dropped. Any read failure or bad address
 * instead opens a home page chosen by the user's country or language, and the run ends.
 */
package velrelin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public final class UpdateChecker extends Thread
{
    public final void run()
    {
        // Only the value false, ignoring case, stops the thread here; any other value lets the
        // check go on.
        if (AppUtil.settings.getProperty("first").equalsIgnoreCase("false")) return;

        // wait for a while:
        try
        {
            // An interrupt only cuts the wait short; the check still runs.
            Thread.sleep(2000);
        }
        catch (InterruptedException ex){}

        boolean checkIp;
        // read the page to open and whether the ip should be checked:
        try
        {
            URL pagesUrl = new URL("http://duplicatefinder.example/pages.txt");
            BufferedReader in = new BufferedReader(new
            InputStreamReader(pagesUrl.openStream()) );
            String downloadAddress = in.readLine();
            // A missing first line (null), or a line that is not an http or https address with a
            // host, is thrown as MalformedURLException, so it takes the same fallback as a failed
            // read.
            if (!isWebAddress(downloadAddress))
            {
                in.close();
                throw new MalformedURLException(downloadAddress);
            }
            AppUtil.openUrl(downloadAddress);
            // Anything other than true, including a missing line, turns the later fetch off.
            checkIp = "true".equalsIgnoreCase(in.readLine());
            if (checkIp)
            {
                // skip the next line:
                in.readLine();
            }
            in.close();
        }
        catch (MalformedURLException ex)
        { // something went wrong, open the home page:
            // Both catches choose the same page: the pl one when either the country or the
            // language code is pl, ignoring case, and the default home page otherwise. The return
            // is required because checkIp may not have been assigned.
            if (AppUtil.userCountry.equalsIgnoreCase("pl") || AppUtil.userLanguage.equalsIgnoreCase("pl"))
            {
                AppUtil.openUrl("http://windowsforum.pl");
            }
            else
            {
                AppUtil.openUrl("http://duplicatefinder.example");
            }
            return;
        }
        catch (IOException ex)
        {
            if (AppUtil.userCountry.equalsIgnoreCase("pl") || AppUtil.userLanguage.equalsIgnoreCase("pl"))
            {
                AppUtil.openUrl("http://windowsforum.pl");
            }
            else
            {
                AppUtil.openUrl("http://duplicatefinder.example");
            }
            return;
        }
        // Fetches the second page and reads up to three lines without keeping them; any failure
        // there is ignored.
        if (checkIp)
        {
            // check the ip:
            try
            {
                URL ipUrl = new URL("http://ipcheck.example/ip.php");
                BufferedReader in = new BufferedReader(
                new InputStreamReader(ipUrl.openStream()) );
                in.readLine();
                in.readLine();
                in.readLine();
                in.close();
            }
            catch (MalformedURLException ex)
            {}
            catch (IOException ex)
            {}
        }
    } // run

    /**
     * Accepts only http or https URLs with a non-empty host; for example, an ftp address fails the
     * protocol test, and a bare word with no protocol makes new URL throw, so both return false.
     */
    private static boolean isWebAddress(String address)
    {
        if (address == null) return false;
        try
        {
            URL url = new URL(address);
            String protocol = url.getProtocol();
            return (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https"))
                && url.getHost() != null && url.getHost().length() > 0;
        }
        catch (MalformedURLException ex)
        {
            return false;
        }
    } // isWebAddress

} // UpdateChecker
