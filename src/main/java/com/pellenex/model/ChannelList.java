/*
 * Top-level JSON wrapper whose "channels" array is parsed into one AppConfig per entry; null when
 * the key is absent.
 */
package com.pellenex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelList {
  @SerializedName("channels")
  @Expose
  private List<AppConfig> channels = null;

  public List<AppConfig> getChannels() {
    return channels;
  }
}
