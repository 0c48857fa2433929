/*
 * One key/value string pair from JSON, used for AppConfig's tokenHeaders list; either field is
 * null when its key is missing.
 */
package com.pellenex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyValue {

  @SerializedName("key")
  @Expose
  private String key;

  @SerializedName("value")
  @Expose
  private String value;

  public String getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }
}
