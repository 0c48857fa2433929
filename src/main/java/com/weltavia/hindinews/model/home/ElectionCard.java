package com.weltavia.hindinews.model.home;

import com.weltavia.hindinews.model.CommonNewsModel;

/**
 * This adds no members and exists only to tell election entries apart by type from other
 * CommonNewsModel items.
 */
public class ElectionCard extends CommonNewsModel {
}
