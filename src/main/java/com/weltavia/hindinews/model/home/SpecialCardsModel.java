/*
 * Extends CommonNewsModel with a headline and a view_type string, both null until set and stored
 * without any checks.
 */
package com.weltavia.hindinews.model.home;

import com.weltavia.hindinews.model.CommonNewsModel;

public class SpecialCardsModel extends CommonNewsModel{

    private String headline;
    private String view_type;


    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getView_type() {
        return view_type;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

}
