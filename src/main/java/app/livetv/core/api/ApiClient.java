/*
 * Builds the Retrofit instance that ApiService calls go through, with Gson turning JSON bodies
 * into model objects.
 */
package app.livetv.core.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the channel's token API.
 */
public class ApiClient {
    public static Retrofit getClient(String baseUrl) {
        // Builds a new client on every call and caches nothing. Retrofit rejects a base URL whose
        // path does not end in "/".
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
