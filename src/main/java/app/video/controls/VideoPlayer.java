/*
 * Operations the controls call on a video player: load and destroy, pause and resume, mute and
 * audio settings, prepare timeout, and foreground auto-play, plus getters for duration, state,
 * mute status and the controller view.
 */
package app.video.controls;

public interface VideoPlayer {
    
    void resumePlayback();
    
    void setAudioEnabled(boolean enabled);
    
    void unmute();
    
    void mute();
    
    void loadVideo(String url);
    
    void destroy();
    
    VideoControls getControllerView();
    
    int getMediaDuration();
    
    VideoPlayerView.PlayerState getPlayerState();
    
    void pause();
    
    void setAutoPlayOnForeground(boolean autoPlayOnForeground);
    
    void setPrepareTimeout(int prepareTimeoutMilliSec);
    
    boolean isMuted();
}
