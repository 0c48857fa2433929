/*
 * Fetches one URL off the main thread and turns its JSON body into a CommonNewsModel for a
 * NewsCallback. doInBackground opens an instrumented connection, reads the body with readStream
 * and gives the top-level object to parseNewsModel. onPostExecute then hands the result, null
 * after any failure, to the listener on the UI thread.
 */
package com.weltavia.hindinews.network;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFetchTask extends AsyncTask<String,Void, CommonNewsModel> {

    public interface NewsCallback{
        CommonNewsModel onNewsLoaded(CommonNewsModel model);
    }

    NewsCallback listener ;
    /**
     * Static and reassigned by every constructor; the static parseNewsModel reads it when
     * deserializing the "news" array.
     */
    static Type listType;
    public NewsFetchTask(NewsCallback callback){
        this.listener = callback;
        listType = new TypeToken<ArrayList<CommonNewsModel>>() {}.getType();
    }

    @Override
    protected CommonNewsModel doInBackground(String... strings) {
        try {
            HttpURLConnection urlConnection =
                    (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(strings[0]).openConnection());
            urlConnection.setUseCaches(false);
            urlConnection.connect();

            int statusCode = urlConnection.getResponseCode();
            // Any status other than 200, including other 2xx codes, ends with a null result.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream responseStream = urlConnection.getInputStream();
                if (responseStream != null) {
                    String content = readStream(responseStream);
                    if (content == null) {
                        return null;
                    }
                    // A body that is not a JSON object, such as an empty one, makes this throw,
                    // and the catch below returns null.
                    JSONObject mainJson = new JSONObject(content);
                    urlConnection.disconnect();
                    return parseNewsModel(mainJson);
                } else
                    return null;
            } else {
                urlConnection.disconnect();
                return null;
            }
        } catch (Exception ex) {
            Log.e("piStatsScreenTracker=",ex.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(CommonNewsModel result) {
        if(listener != null){
            listener.onNewsLoaded(result);
        }
    }

    /**
     * Returns null when no known key matches, when the matched value has the wrong JSON type, or
     * when Gson fails, since every exception is swallowed.
     */
    private static CommonNewsModel parseNewsModel(JSONObject jsonObject){
        CommonNewsModel model = null;
        try {
            Gson gson = new Gson();
            // Keys are tried in this order and only the first present one is used: a body holding
            // both "videoDetail" and "news" yields the video detail.
            if (jsonObject.has("NewsDetail")) {
                JSONObject newsDetailJsonObject = jsonObject.getJSONObject("NewsDetail");
                if (newsDetailJsonObject != null) {
                    model = gson.fromJson(newsDetailJsonObject.toString(), CommonNewsModel.class);
                }
            } else if (jsonObject.has("videoDetail")) {
                JSONObject videoJsonArray = jsonObject.getJSONObject("videoDetail");
                if (null != videoJsonArray) {
                    model = gson.fromJson(videoJsonArray.toString(), CommonNewsModel.class);
                }
            } else if (jsonObject.has("photodetail")) {
                JSONObject photoJsonArray = jsonObject.getJSONObject("photodetail");
                if (null != photoJsonArray) {
                    model = gson.fromJson(photoJsonArray.toString(), CommonNewsModel.class);
                }
            } else if (jsonObject.has("news")) {
                JSONArray preVJsonArray = jsonObject.getJSONArray("news");
                // The list form wraps all items in a new model flagged for the search screen; an
                // empty array or list leaves the result null.
                if (preVJsonArray != null && preVJsonArray.length() > 0) {
                    ArrayList<CommonNewsModel> list = gson.fromJson(preVJsonArray.toString(), listType);
                    if(list != null && list.size() > 0){
                        model = new CommonNewsModel();
                        model.setOpenSeachScreen(true);
                        model.setNews(list);
                    }
                }
            }
        }catch (Exception ex){}
        return model;
    }

    /**
     * Reads the whole stream line by line into one string, without line breaks.
     */
    public static String readStream(InputStream istr){
        // InputStreamReader here uses the platform default charset; if reading fails midway, the
        // text read so far is returned rather than null.
        StringBuilder sb = new StringBuilder();
        BufferedReader br;
        String read;

        try{
            br = new BufferedReader(new InputStreamReader(istr));
            while((read=br.readLine()) != null) {
                sb.append(read);
            }
        }catch (Exception ex){}

        return sb.toString();
    }
}
