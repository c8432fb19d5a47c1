/*
 * Disposes the LanguageDialog given at construction each time an action event reaches it.
 */
package velrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeListener implements ActionListener{
	
	private LanguageDialog dialog;
	
	DisposeListener(LanguageDialog dialog){
		this.dialog=dialog;
	}

	public final void actionPerformed(ActionEvent e){
		dialog.dispose();
	}
}
