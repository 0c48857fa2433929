// Stand-in for the Youbora (NPAW) ExoPlayer adapter (obfuscated in the player SDK as c.e.a.a.i.b_2; the real
// names are unknown). It logs what it is given.
package c.e.a.a.i;

import android.util.Log;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class b_2 {
    public b_2(SimpleExoPlayer player) {
        Log.d("Youbora", "adapter for " + player);
    }

    public void N0(DefaultTrackSelector trackSelector) {
        Log.d("Youbora", "track selector " + trackSelector);
    }
}
