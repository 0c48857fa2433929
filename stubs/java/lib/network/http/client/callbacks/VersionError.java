// Stand-in for the recommendation-widget SDK's HTTP failure: what went wrong, as text.
package lib.network.http.client.callbacks;

public class VersionError {

    private String message;

    public VersionError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
