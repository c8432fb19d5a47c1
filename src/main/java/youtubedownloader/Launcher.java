package youtubedownloader;

/**
 * <p>Title: Youtube Downloader</p>
 * <p>Description: Download videos from youtube.com</p>
 */
final class Launcher implements Runnable {

    /**
     * Creating the application object is the whole task; the instance is not kept.
     */
    public final void run() {
        new YouTubeDownloader();
    }
}
