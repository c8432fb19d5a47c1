package velrelin;

import java.util.TimerTask;

public final class AnimationTask extends TimerTask
{
	private int		 x; 
	private int		 y;
	private int		 centerX;
	private int		 centerY;
	private double	 angle	  = 0;
	private double	 radiusX  = 25;
	private double	 radiusY  = 25;

    protected AnimationTask()
    {
	    centerX=490;
	    centerY=40;
    }
    
	/**
	 * Moves fileImageLabel around a radius-25 circle centred at (490, 40). Angle 0 places it at (515,
	 * 40), and a full turn takes about 51 ticks.
	 */
	public final void run()
	{
		x = centerX + (int) (radiusX * Math.cos(angle));
		y = centerY + (int) (radiusY * Math.sin(angle));
		AppUtil.mainFrame.fileImageLabel.setLocation(x, y);
		AppUtil.mainFrame.fileImageLabel.setOpaque(false);
		// 7 degrees per tick
		angle +=  0.12217304763960307;
	}
}
