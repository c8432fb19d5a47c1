package velrelin;

import java.util.TimerTask;

/**
 * Run every second while files are hashed: shows the elapsed time and, from the rate so far, the
 * estimated remaining time.
 */
public final class ProgressTask extends TimerTask
{
	private long start = System.currentTimeMillis();
	private int total;
	private int progress;

	public final void setTotal(int total)
	{
		this.total = total;
	}

	public final void setProgress(int progress)
	{
		this.progress = progress;
	}

	public final void run()
	{
		long elapsed = System.currentTimeMillis() - start;
		String text = AppUtil.strings.getProperty("Elapsed time") + ": " + formatTime(elapsed);
		if (progress > 0)
			text += "   " + AppUtil.strings.getProperty("Estimated remaining time") + ": " + formatTime(elapsed * (total - progress) / progress);
		AppUtil.mainFrame.statusLabel.setText(text);
	}

	/**
	 * For example, 3723000 ms gives "1:02:03".
	 */
	static String formatTime(long millis)
	{
		long seconds = millis / 1000;
		return seconds / 3600 + ":" + String.format("%02d:%02d", seconds / 60 % 60, seconds % 60);
	}
}
