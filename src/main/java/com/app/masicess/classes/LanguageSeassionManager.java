package com.app.masicess.classes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen language ("en" or "ar") in SharedPreferences, "en" until one is chosen.
 */
public class LanguageSeassionManager {
    private static final String PREF_NAME = "MasicLanguage";
    private static final String KEY_LANGUAGE = "Language";
    SharedPreferences pref;

    public LanguageSeassionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return pref.getString(KEY_LANGUAGE, "en");
    }

    public void setLanguage(String language) {
        pref.edit().putString(KEY_LANGUAGE, language).commit();
    }
}
