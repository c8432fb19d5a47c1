package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PauseToggleListener implements ActionListener {
    private MainFrame mainFrame;

    PauseToggleListener(MainFrame frame) {
        mainFrame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        MainFrame frame = mainFrame;
        if(frame.pauseButton.getText().equalsIgnoreCase("pause")) {
            frame.pauseButton.setText("Continue");
            frame.downloader.pause();
        }
        else {
            frame.pauseButton.setText("Pause");
            frame.downloader.resume();
        }
    }
}
