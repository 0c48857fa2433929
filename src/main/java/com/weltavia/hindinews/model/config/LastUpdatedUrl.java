/*
 * Wraps a single link string, URl, with a getter, a setter and a toString that prints it; the
 * value reads null until set.
 */
package com.weltavia.hindinews.model.config;

public class LastUpdatedUrl {
    private String URl;

    public String getURl ()
    {
        return URl;
    }

    public void setURl (String URl)
    {
        this.URl = URl;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [URl = "+URl+"]";
    }
}
