package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that performs no action
 */
final class IdleActionListener implements ActionListener {
    
    /** Reference to containing frame */
    private MainFrame frame;
    
    /** Save mainFrame */
    IdleActionListener(MainFrame frame) {
        this.frame = frame;
    }
       
    /**
     * Clicks handled by this listener change nothing.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
    }

}
