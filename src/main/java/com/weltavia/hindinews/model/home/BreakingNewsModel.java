/*
 * Declares no members, so it carries exactly CommonNewsModel's state under a distinct type, used
 * as CustomHomeModel's breaking-news list element.
 */
package com.weltavia.hindinews.model.home;

import com.weltavia.hindinews.model.CommonNewsModel;

public class BreakingNewsModel extends CommonNewsModel{
}
