/*
 * Gson model for a response carrying an "hls" stream address and a "video_token"; either getter
 * returns null when its key is absent.
 */
package com.pellenex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamUrls {

  @SerializedName("hls")
  @Expose
  private String hls;

  @SerializedName("video_token")
  @Expose
  private String videoToken;

  public String getHls() {
    return hls;
  }

  public String getVideoToken() {
    return videoToken;
  }
}
