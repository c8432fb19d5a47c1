package youtubedownloader;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for clicking the About button
 */
final class DialogOpenListener implements ActionListener {
    
    /** Reference to containing frame */
    private MainFrame frame;
    
    /** Save mainFrame */
    DialogOpenListener(MainFrame frame) {
        this.frame = frame;
    }

    // Show about dialog
    @Override
    public final void actionPerformed(ActionEvent e) {
        
        // Create a dialog with About box content
        AboutDialogWithLink aboutDialog = new AboutDialogWithLink(frame);
    	// Centering uses the preferred size, which pack later applies as the dialog's size.
    	Dimension dialogSize = aboutDialog.getPreferredSize();
    	
		// Get frame size
    	Dimension frameSize = frame.getSize();

    	// Get frame location
    	Point frameLocation = frame.getLocation();

    	// Set dialog location to center of frame
    	int dialogX = (frameSize.width - dialogSize.width)/2 + frameLocation.x;
    	// For example, an 800-wide frame at x=100 with a 400-wide dialog gives x=300.
    	int dialogY = (frameSize.height - dialogSize.height)/2 + frameLocation.y;
    	aboutDialog.setLocation(dialogX,dialogY);
    	
    	// Modality must be set before setVisible, which then blocks until the dialog closes.
    	aboutDialog.setModal(true); // Modal dialog
    	aboutDialog.pack();         // Display dialog with proper size
    	aboutDialog.setVisible(true);   
    }

}
