package youtubedownloader;

/**
 * Stores the content of a record in the status table
 */
public final class DownloadStatus {
    
    public String name, message, status;

    public DownloadStatus() {
    }

    /**
     * New records start with an empty message and status Canceled.
     */
    public DownloadStatus(String name) {
        this.name = name;
        this.message = "";
        this.status = "Canceled";
    }
    
}
