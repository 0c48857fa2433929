/*
 * Adds nothing to CommonNewsModel; only its distinct type sets it apart.
 */
package com.weltavia.hindinews.model.home;

import com.weltavia.hindinews.model.CommonNewsModel;

public class VideoCard extends CommonNewsModel{
}
