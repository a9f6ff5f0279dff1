/*
 * Stores and reads app settings in the default SharedPreferences of the given Context: strings,
 * booleans, and string lists kept as Gson JSON, plus a helper that derives a password hash. Every
 * accessor fetches the default preferences into the shared static mPrefs before using it, so
 * callers need no setup call. The public static strings are the key names callers pass in.
 */
package com.mobile.fosretailer.prefrence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PrefManager {

    /**
     * Overwritten by every method below before it is read, so it only holds whichever store was
     * fetched last; no method relies on an earlier assignment.
     */
    public static SharedPreferences mPrefs;
    /**
     * Key names passed as the key argument; they are not final, so reassigning one changes where
     * later reads and writes go.
     */
    public static String PREF_LOGIN = "pref_login";
    public static String PREF_LOGIN_ID = "pref_login_id";
    public static String PREF_LOGIN_TOKEN = "pref_login_token";
    public static String PREF_FOS_ID = "pref_fos_id";
    public static String PREF_PASSWORD = "pref_password";
    public static String PREF_FCMTOKEN = "pref_fcmtoken";
    public static String PREF_RETAILER_TO_ADMIN_OUTSTANDING_STATUS = "pref_retailer_to_admin_outstanding_status";
    public static String PREF_RETAILER_TO_ADMIN_INVENTORY_STATUS = "pref_retailer_to_admin_inventory_status";
    public static String PREF_RETAILER_TO_FOS_OUTSTANDING_STATUS = "pref_retailer_to_fos_outstanding_status";
    public static String PREF_RETAILER_TO_FOS_INVENTORY_STATUS = "pref_retailer_to_fos_inventory_status";
    public static String RetailerOutStandingPageSize = "RetailerOutStandingPageSize";
    public static String RetailerItemPageSize = "RetailerItemPageSize";

    /**
     * commit() writes to disk synchronously and blocks the caller, so the value is persisted by
     * the time this returns.
     */
    public static void savePref(Context context, String key, String value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = mPrefs.edit();
        e.putString(key, value);
        e.commit();
    }

    public static void saveBoolPref(Context context, String key, boolean value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = mPrefs.edit();
        e.putBoolean(key, value);
        e.commit();
    }

    /**
     * A missing key yields an empty string, not null, so a missing entry cannot be told apart from
     * a stored empty one; a key written by saveBoolPref throws ClassCastException here.
     */
    public static String getPref(Context context, String key) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getString(key, "");
    }

    /**
     * PREF_PASSWORD holds this salted PBKDF2 hash, never the password. The text is lower-cased
     * first, so the old-password check stays case-insensitive.
     */
    public static String hashPassword(String password, String salt) {
        try {
            // 10000 iterations with a 256-bit output give 32 bytes, which NO_WRAP Base64 turns
            // into a 44-character string with no newline; salt.getBytes() uses the default
            // charset, so a salt must encode the same way each time for hashes to match.
            PBEKeySpec spec = new PBEKeySpec(password.toLowerCase(Locale.ROOT).toCharArray(), salt.getBytes(), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing PBKDF2 provider or bad key spec surfaces as an unchecked exception, so
            // callers are not forced to catch it.
            throw new IllegalStateException(e);
        }
    }

    public static void setList(Context context, String key, ArrayList<String> value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        // Saves the list as one JSON string such as ["a","b"]; apply() writes to disk in the
        // background, unlike savePref's commit(), though reads in this process see the new value
        // at once.
        editor.apply();
    }

    public static ArrayList<String> getList(Context context, String key) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // With no entry, json is null and Gson's fromJson returns null rather than an empty list,
        // so callers must null-check the result.
        String json = mPrefs.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type at runtime,
        // which ArrayList.class alone would lose to erasure.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static Boolean getBoolPref(Context context, String key) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys read as false, and the result is boxed, so it is never null.
        return mPrefs.getBoolean(key, false);
    }
}
