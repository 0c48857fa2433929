// Stand-in for the Youbora (NPAW) analytics options (obfuscated in the player SDK as c.e.a.a.n.a_2; the real
// names are unknown, so this stand-in takes the names the code uses). It logs each value it is given.
package c.e.a.a.n;

import android.util.Log;

public class a_2 {
    private static void log(String key, Object value) {
        Log.d("Youbora", key + " = " + value);
    }

    public void u1(String accountCode) { log("accountCode", accountCode); }
    public void D1(Boolean parseManifest) { log("parseManifest", parseManifest); }
    public void F1(String resource) { log("contentResource", resource); }
    public void x1(String appName) { log("appName", appName); }
    public void y1(String appReleaseName) { log("appReleaseName", appReleaseName); }
    public void v1(String program) { log("program", program); }
    public void C1(String channel) { log("channel", channel); }
    public void G1(String title) { log("title", title); }
    public void E1(String userId) { log("userId", userId); }
    public void w1(String genre) { log("genre", genre); }
    public void H1(String version) { log("version", version); }
}
