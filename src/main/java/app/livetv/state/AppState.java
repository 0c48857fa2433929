/*
 * Global mutable state of the player, held in static fields shared by all of its classes.
 */
package app.livetv.state;

import com.pellenex.model.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The player SDK's process-wide state: the loaded channel configs (by channel name), whether they
 * have been read, whether the live player was released, and the audio notification's actions.
 */
public class AppState {
    public static boolean configReadingCompleted = false;
    /**
     * A plain HashMap with no locking, filled by ConfigLoader's response callback.
     */
    public static Map<String, AppConfig> channels = new HashMap<>();
    public static Boolean playerReleased = Boolean.FALSE;
    /**
     * PlaybackNotification sends these names as the extra of its two actions.
     */
    public static String playPauseAction = "play_pause";
    public static String stopAction = "stop";
}
