/*
 * Picks one shared set of colour strings and a theme name from the stored "nightmode" flag.
 * getInstance reads the flag only when it builds the object; later calls ignore their Context and
 * return the same values until reset clears the instance.
 */
package com.weltavia.hindinews.display;

import android.content.Context;

public class ThemeManager {

    public String primaryColor;
    public String backgroundColor;
    public String themeName;
    public String secondaryColor;

    static ThemeManager instance;

    public static ThemeManager getInstance(Context context){
        if(ThemeManager.instance == null) {
            ThemeManager.instance = new ThemeManager();
            ThemeManager.instance.loadTheme(context);
        }
        return ThemeManager.instance;
    }

    private void loadTheme(Context context){
        boolean isNightMode = PreferenceStore.getBoolean("nightmode",context);
        if (isNightMode) {
            applyNightTheme();
        } else {
            applyDayTheme();
        }
    }

    private void applyDayTheme(){
        // Colours are "#RRGGBB" strings; the night theme swaps black and white.
        this.primaryColor = "#000000";
        this.backgroundColor = "#FFFFFF";
        this.secondaryColor = "#767575";
        this.themeName = "Day_theme";
    }

    private void applyNightTheme(){
        this.primaryColor = "#FFFFFF";
        this.backgroundColor = "#000000";
        this.secondaryColor = "#FFFFFF";
        this.themeName = "Night_theme";
    }

    public void reset(){
        ThemeManager.instance = null;
    }
}
