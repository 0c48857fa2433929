/*
 * Maps a language name to its ISO code and makes that locale the process default. It writes the
 * locale into the given context's resource configuration, then runs the callback synchronously.
 */
package com.weltavia.hindinews.startup;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Switches the app's locale to the chosen news language.
 */
public class LanguageSetup {

    public static void applyLanguage(String languageName, Context appContext, Runnable onApplied) {
        Locale locale = new Locale(languageCode(languageName));
        Locale.setDefault(locale);
        // The configuration is copied, so the context's current one is not changed in place before
        // updateConfiguration applies the new one.
        Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
        configuration.setLocale(locale);
        appContext.getResources().updateConfiguration(configuration, appContext.getResources().getDisplayMetrics());
        if (onApplied != null) {
            onApplied.run();
        }
    }

    private static String languageCode(String languageName) {
        // Matching ignores case: "Hindi" gives "hi", and any name not listed, such as "Urdu",
        // falls back to "en". A null name throws NullPointerException.
        switch (languageName.toLowerCase(Locale.ROOT)) {
            case "hindi": return "hi";
            case "marathi": return "mr";
            case "bengali": return "bn";
            case "tamil": return "ta";
            case "telugu": return "te";
            case "kannada": return "kn";
            case "malayalam": return "ml";
            case "gujarati": return "gu";
            default: return "en";
        }
    }
}
