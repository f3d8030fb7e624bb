package com.app.masicess.classes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in employee's code in SharedPreferences.
 */
public class SessionManager {
    private static final String PREF_NAME = "MasicSession";
    private static final String KEY_USER_CODE = "UserCode";
    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getUserCode() {
        return pref.getString(KEY_USER_CODE, "");
    }

    public void setUserCode(String userCode) {
        pref.edit().putString(KEY_USER_CODE, userCode).commit();
    }
}
