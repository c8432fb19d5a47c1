/*
 * Sets the shared AppUtil.previewWindow to null whenever a window it listens to has closed.
 */
package velrelin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ChildWindowCloseListener extends WindowAdapter{
	
	private PreviewWindow window;
	
	ChildWindowCloseListener(PreviewWindow window){
		this.window=window;
	}
	
	public final void windowClosed(WindowEvent e){
		AppUtil.previewWindow=null;
	}
}
