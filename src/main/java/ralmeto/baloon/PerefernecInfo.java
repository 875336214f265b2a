/*
 * Keeps the user's name, referral, uid and login flag in the private preferences file named by
 * PREF_NAME. Every setter writes through one editor created in the constructor and commits
 * synchronously, so the value is stored when the setter returns. Getters return a default when a
 * key was never set: an empty string for text and false for the login flag.
 */
package ralmeto.baloon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PerefernecInfo {

    private SharedPreferences pref;
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private SharedPreferences.Editor editor;
    private Context context;


    private static final String PREF_NAME = "sigin";
    private static final String KEY_USER_NAME = "userName1";
    private static final String KEY_PASSWORD = "password1";
    private static final String KEY_UId = "uid";
    private static final String KEY_Referral = "referral1";
    private static final String KEY_IS_LOGIN = "isLogin1";


    /**
     * The editor is taken once here and reused by every setter; the lint check for an uncommitted
     * edit() is suppressed because the setters do the commits.
     */
    @SuppressLint("CommitPrefEdits")
    public PerefernecInfo(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setSavedUserName(String userName) {
        editor.putString(KEY_USER_NAME, userName);
        editor.commit();
    }


    public String getSavedUserName() {
        String userName = pref.getString(KEY_USER_NAME, "");
        return userName;
    }

    public void setKEY_Referral(String referral) {
        editor.putString(KEY_Referral, referral);
        editor.commit();
    }

    public String getKEY_Referral() {
        String referral = pref.getString(KEY_Referral, "");
        return referral;
    }


    public void setKEY_UId(String uid) {
        editor.putString(KEY_UId, uid);
        editor.commit();
    }

    public String getKEY_UId() {
        String uid = pref.getString(KEY_UId, "");
        return uid;
    }

    public boolean isUserLogin() {
        return pref.getBoolean(KEY_IS_LOGIN, false);
    }

    public void setUserLoggedIn(boolean isLogin) {
        editor.putBoolean(KEY_IS_LOGIN, isLogin);
        editor.commit();
    }

    /**
     * Removes every key in this preferences file, including the login flag, so isUserLogin reads
     * false afterwards.
     */
    public void clearSession() {
        editor.clear();
        editor.commit();
    }

}
