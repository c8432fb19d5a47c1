/*
 * Opens AboutPanel as a modal dialog centred over the owner frame. For an 800×600 frame at (100,
 * 50) and a 400×300 preferred size, the dialog goes to (300, 200).
 */
package velrelin;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsListener implements ActionListener {
	OptionsListener(MainFrame owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		AboutPanel dialog = new AboutPanel(owner);
		Dimension preferredSize = dialog.getPreferredSize();
		Dimension size = owner.getSize();
		Point location = owner.getLocation();
		dialog.setLocation((size.width - preferredSize.width) / 2 + location.x, (size.height - preferredSize.height) / 2 + location.y);
		dialog.setModal(true);
		dialog.setVisible(true);
	}
	
	private MainFrame owner;
}
