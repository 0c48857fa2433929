// Stand-in for the Youbora (NPAW) analytics plugin (obfuscated in the player SDK as c.e.a.a.n.b_2; the real
// names are unknown). It logs what it is given and sends nothing.
package c.e.a.a.n;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class b_2 {
    public b_2(a_2 options, Context context) {}

    public void z3(Activity activity) {
        Log.d("Youbora", "activity " + activity);
    }

    public void A3(Object adapter) {
        Log.d("Youbora", "adapter " + adapter);
    }
}
