/*
 * Keeps one phase-1 string value in the private shared-preferences file phse1_pref under the key
 * phse1. The constructor opens the file and creates a single editor that every later write reuses;
 * reads fall back to an empty string when the key is absent.
 */
package ralmeto.baloon.Model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Phase1Levelinfo {
    // Shared preferences file name
    private static final String PREF_NAME = "phse1_pref";
    private static final String Key_Level="phse1";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context context;
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    @SuppressLint("CommitPrefEdits")
    public  Phase1Levelinfo(Context context)
    {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
     public  void  setKey_TaskId(String value)
     {
         editor.putString(Key_Level, value);
         // commit writes synchronously, so the value is persisted before this method returns.
         editor.commit();
     }
     public  String getKey_TaskId()
     {
         String value= pref.getString(Key_Level, "");
         return value;
     }

    public  void  clearSession()
    {

        editor.clear();
        editor.commit();
    }

}
