/*
 * Declares the Retrofit call that fetches a channel's stream URLs, with Gson converting the body.
 */
package app.livetv.core.api;

import com.pellenex.model.StreamUrls;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The token API: a POST to the channel's token path with its configured headers.
 */
public interface ApiService {
    @POST
    Call<StreamUrls> getToken(@HeaderMap Map<String, String> headers, @Url String path);
}
