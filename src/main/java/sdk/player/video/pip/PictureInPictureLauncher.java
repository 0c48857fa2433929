/*
 * Asks for picture-in-picture with a 16:9 window, and does so directly from the constructor.
 */
package sdk.player.video.pip;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.os.Build;
import android.util.Rational;

/**
 * Puts the given activity into picture-in-picture (16:9) where the platform has it.
 */
public class PictureInPictureLauncher {
    public PictureInPictureLauncher(Activity activity) {
        // PictureInPictureParams arrived in API 26; on older versions, constructing the object
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9)).build());
        }
    }
}
