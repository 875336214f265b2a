/*
 * Keeps one phase-2 string value in the private shared-preferences file phse2_pref under the key
 * phse2. A single editor made in the constructor serves every write, and clearSession empties the
 * whole file rather than just that key.
 */
package ralmeto.baloon.Model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Phase2Levelinfo {
    // Shared preferences file name
    private static final String PREF_NAME = "phse2_pref";
    private static final String Key_Level="phse2";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context context;
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    @SuppressLint("CommitPrefEdits")
    public  Phase2Levelinfo(Context context)
    {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    public  void  setKey_TaskId(String value)
    {
        editor.putString(Key_Level, value);
        editor.commit();
    }
    public  String getKey_TaskId()
    {
        // Yields an empty string until a value has been set, or after clearSession.
        String value= pref.getString(Key_Level, "");
        return value;
    }

    public  void  clearSession()
    {
        editor.clear();
        editor.commit();
    }
}
