/*
 * Keeps the three ad ids fetched from the web service in a private preferences file named
 * "sp_adv". addData writes all three in one edit, and the getters return "" for a missing id.
 * isContains tells the base activities whether the fetch service must still run.
 */
package com.fenvatro.himsquad.myads;

import android.content.Context;
import android.content.SharedPreferences;

import com.start.live.logclass2.L;

public class SharePrefrClass {
    Context mContext;
    SharedPreferences sharedPrefs;
    /**
     * These are key names within the file. ClsCommon has fields with the same names that hold ids
     * rather than keys.
     */
    public static final String ADV_APP_ID = "adv_app_id";
    public static final String ADV_BANNER_ID = "adv_banner_id";
    public static final String ADV_INTER_ID = "adv_inter_id";

    public SharePrefrClass(Context context) {
        this.mContext = context;
        sharedPrefs = mContext.getSharedPreferences("sp_adv", Context.MODE_PRIVATE);
    }

    public void addData(String adv_app_id, String adv_banner_id, String adv_inter_id) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(ADV_APP_ID, adv_app_id);
        editor.putString(ADV_BANNER_ID, adv_banner_id);
        editor.putString(ADV_INTER_ID, adv_inter_id);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // new SharePrefrClass on the same file sees them straight away.
        editor.apply();
    }

    public String getAdvAppId() {
        L.e("Tag","getAdvAppId " +sharedPrefs.getString(ADV_APP_ID, ""));
        return sharedPrefs.getString(ADV_APP_ID, "");
    }

    public String getAdvBannerId() {
        L.e("Tag","getAdvBannerId "+sharedPrefs.getString(ADV_BANNER_ID, ""));
        return sharedPrefs.getString(ADV_BANNER_ID, "");
    }

    public String getAdvInterId() {
        L.e("Tag","getAdvInterId "+sharedPrefs.getString(ADV_INTER_ID, ""));
        return sharedPrefs.getString(ADV_INTER_ID, "");
    }

    /**
     * Gives callers direct access to the same preferences, so they can read or change the keys
     * outside these methods.
     */
    public SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    /**
     * True only when all three keys hold non-empty strings. One empty or missing id returns false
     * and makes the activities start the fetch service again.
     */
    public boolean isContains() {
        if (sharedPrefs.contains(ADV_APP_ID)
                && !sharedPrefs.getString(ADV_APP_ID, "").equals("")
                && !sharedPrefs.getString(ADV_BANNER_ID, "").equals("")
                && !sharedPrefs.getString(ADV_INTER_ID, "").equals("")
                && sharedPrefs.contains(ADV_BANNER_ID)
                && sharedPrefs.contains(ADV_INTER_ID)
                && !sharedPrefs.getString(ADV_APP_ID, "").equals(null)
                && !sharedPrefs.getString(ADV_BANNER_ID, "").equals(null)
                && !sharedPrefs.getString(ADV_INTER_ID, "").equals(null)) {
            L.e("Tag","isContains True ");
            return true;
        } else {
            L.e("Tag","isContains False ");
            return false;
        }
    }
}
