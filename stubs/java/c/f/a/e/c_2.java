// Stand-in for the piStats SDK's push-registration / topic request (obfuscated in the app as
// c.f.a.e.c_2; real name unknown, so the stand-in takes the names the app's code uses). It is a
// stand-in: it only keeps the values it is given so that c.f.a.a_2 can log them.
package c.f.a.e;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Property id. */
    public void i(String propertyId) {
        values.put("propertyId", propertyId);
    }

    /** Language. */
    public void h(String language) {
        values.put("language", language);
    }

    /** Push (FCM) token. */
    public void j(String token) {
        values.put("token", token);
    }

    /** Topics to subscribe to. */
    public void k(ArrayList<String> topics) {
        values.put("subscribe", topics);
    }

    /** Topics to unsubscribe from. */
    public void l(ArrayList<String> topics) {
        values.put("unsubscribe", topics);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
