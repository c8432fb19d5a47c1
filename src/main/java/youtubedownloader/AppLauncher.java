/*
 * Runnable whose run only constructs a new YouTubeDownloader, so the caller chooses the thread it
 * runs on.
 */
package youtubedownloader;

final class AppLauncher implements Runnable {
    public final void run() { new YouTubeDownloader(); }
}
