// Stand-in for the piStats SDK's screen-event object (obfuscated in the app as c.f.a.e.e_2; real name
// unknown, so the stand-in takes the names the app's code uses). It is a stand-in: it only keeps the
// values it is given so that c.f.a.a_2 can log them.
package c.f.a.e;

import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 {

    private final Map<String, String> values = new LinkedHashMap<>();

    /** Property id. */
    public void i(String propertyId) {
        values.put("propertyId", propertyId);
    }

    /** Screen or event id ("ID"). */
    public void s(String screenId) {
        values.put("ID", screenId);
    }

    /** List header ("LH-U"). */
    public void x(String listHeader) {
        values.put("LH-U", listHeader);
    }

    /** Read type ("RT"). */
    public void w(String readType) {
        values.put("RT", readType);
    }

    /** Referrer origin ("RO"). */
    public void v(String referrerOrigin) {
        values.put("RO", referrerOrigin);
    }

    /** Referrer medium ("R-M"). */
    public void u(String referrerMedium) {
        values.put("R-M", referrerMedium);
    }

    /** Index ("IND"). */
    public void t(String index) {
        values.put("IND", index);
    }

    /** Language. */
    public void h(String language) {
        values.put("language", language);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
