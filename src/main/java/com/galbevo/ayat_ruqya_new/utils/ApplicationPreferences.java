/*
 * Reads and writes string, boolean and int values in the single private SharedPreferences file
 * named "ayat_ruqya", fetching the file again from the given context on each call. Writers use
 * commit, which saves synchronously on the calling thread. Readers return null, false or 0 when a
 * key is absent.
 */
package com.galbevo.ayat_ruqya_new.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationPreferences {
    /**
     * Shared static fields that every call overwrites; no method depends on what they hold between
     * calls.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    static String PREFS_NAME = "ayat_ruqya";
    public static void setPref(Context con, String PREFS_KEY, String pre_val){
        preferences = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(PREFS_KEY, pre_val);
        editor.commit();
    }
    public static void setPref(Context con, String PREFS_KEY, Boolean pre_val){
        preferences = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean(PREFS_KEY, pre_val);
        editor.commit();
    }
    public static void setPref(Context con, String PREFS_KEY, int pre_val){
        preferences = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt(PREFS_KEY, pre_val);
        editor.commit();
    }
    /**
     * Reading a key stored with a different type, such as one written by the int setter, throws
     * ClassCastException from SharedPreferences.
     */
    public static String getPref_string(Context con, String PREFS_KEY){
        preferences = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return(preferences.getString(PREFS_KEY, null));
    }
    public static Boolean getPref_boolean(Context con, String PREFS_KEY){
        preferences = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return(preferences.getBoolean(PREFS_KEY, false));
    }
    public static int getPref_int(Context con, String PREFS_KEY){
        preferences = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return(preferences.getInt(PREFS_KEY, 0));
    }
    public static void removePref(Context con, String PREFS_KEY){
        preferences = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.remove(PREFS_KEY);
        editor.commit();
    }
}
