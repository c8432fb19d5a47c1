/*
 * Mutable record for one link: its URL, the file name chosen for it and a status that stays
 * "Canceled" until a download succeeds.
 */
package youtubedownloader;

public final class DownloadEntry 
{
    public String url;
    public String fileName;
    public String status;
   
    /**
     * Leaves all three fields null, yet the report calls status.equalsIgnoreCase, so such an entry
     * needs its status set before a report is written.
     */
    public DownloadEntry() {}
   
    public DownloadEntry( String url ) 
    {
        this.url = url;
        fileName = "";
        status   = "Canceled";
    }
    
}
