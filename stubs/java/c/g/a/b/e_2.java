// Stand-in for PubMatic OpenWrap's error class (obfuscated in the app as c.g.a.b.e_2, ≈ POBError;
// real names unknown, so the stand-in keeps the names the app's code uses). PubMatic OpenWrap is
// an ad service; the stand-in never fills, and this is the error every banner load reports.
package c.g.a.b;

public class e_2 {

    private final int errorCode;
    private final String errorMessage;

    public e_2(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** Error code (≈ getErrorCode). */
    public int b() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "POBError{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
