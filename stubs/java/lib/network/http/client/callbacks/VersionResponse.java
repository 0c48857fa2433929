// Stand-in for the recommendation-widget SDK's HTTP answer: the response body.
package lib.network.http.client.callbacks;

public class VersionResponse {

    public String body;

    public VersionResponse(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return body;
    }
}
