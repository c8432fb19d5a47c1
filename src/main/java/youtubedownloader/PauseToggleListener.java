package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for clicking the Pause button
 */
final class PauseToggleListener implements ActionListener {
    
    /** Reference to containing frame */
    private MainFrame frame;

    /** Save mainFrame */
    PauseToggleListener(MainFrame frame) {
        this.frame = frame;
    }
    
    // Pause/play button is clicked to toggle pause and resume
    @Override
    public final void actionPerformed(ActionEvent e) {
        
        // Pause current thread if user clicked Pause
        if (frame.pauseButton.getText().equalsIgnoreCase("pause")) {
            // The button label is the only pause state; any text other than pause, in any case,
            // takes the resume branch.
            frame.pauseButton.setText("Continue");
            frame.downloadThread.pause();
        }
        else {
            frame.pauseButton.setText("Pause");
            // The label and the thread must change together or they drift apart.
            frame.downloadThread.resumeDownload();
        }
    }
    
}
