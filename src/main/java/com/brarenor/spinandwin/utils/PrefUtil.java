/*
 * Keeps the user's session, profile and game counters in the app's default SharedPreferences, one
 * typed getter and setter per key. Every setter writes with apply(), which updates the in-memory
 * copy at once and saves to disk in the background, so a getter called right after sees the new
 * value. A key must always be read with the same type it was written with, or SharedPreferences
 * throws ClassCastException. Each getter returns its own default when the key is missing.
 */
package com.brarenor.spinandwin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtil {

    Context context;
    SharedPreferences pref;

    public PrefUtil(Context context) {
        this.context = context;
        // All instances share one preference file, so a value written through one PrefUtil is seen
        // by every other.
        this.pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getUserId() {
        // Returns null, not an empty string, until setUserId has run, so callers must check for
        // null.
        return pref.getString("userid", null);
    }

    /**
     * Stores the mobilenumber argument under the userid key.
     */
    public void setUserId(String mobilenumber) {
        pref.edit().putString("userid", mobilenumber).apply();
    }

    public boolean isLogin() {
        return pref.getBoolean("islogin", false);
    }

    public void setLogin(boolean login) {
        pref.edit().putBoolean("islogin", login).apply();
    }

    public String getEmail() {
        return pref.getString("email", "");
    }

    public void setEmail(String Email) {
        pref.edit().putString("email", Email).apply();
    }


    public String getDeviceId() {
        return pref.getString("device_id", "");
    }

    public void setDevice_id(String device_id) {
        pref.edit().putString("device_id", device_id).apply();
    }

    public String getUserStatus() {
        // Kept as a String with default "0", apart from the int held by the account status
        // getters.
        return pref.getString("status", "0");
    }

    public void setUserStatus(String Status) {
        pref.edit().putString("status", Status).apply();
    }

    public String getPhone() {
        return pref.getString("phone", "");
    }

    public void setPhone(String phone) {
        pref.edit().putString("phone", phone).apply();
    }


    public String getPassword() {
        return pref.getString("password", "");
    }

    public void setPassword(String phone) {
        pref.edit().putString("password", phone).apply();
    }


    public String getCurrentDate() {
        // Dates are kept as opaque strings; no parsing or comparison happens here.
        return pref.getString("currentdate", "");
    }

    public void setCurrentDate(String currentDate) {
        pref.edit().putString("currentdate", currentDate).apply();
    }

    public String getOldDate() {
        return pref.getString("olddate", "");
    }

    public void setOldDate(String oldDate) {
        pref.edit().putString("olddate", oldDate).apply();
    }


    public int getSpinLimit() {
        // Spin and scratch counters and their limits all default to 0 until written.
        return pref.getInt("spinlimit", 0);
    }

    public void setSpinLimit(int spinLimit) {
        pref.edit().putInt("spinlimit", spinLimit).apply();
    }


    public int getSpin() {
        return pref.getInt("spin", 0);
    }

    public void setSpin(int spins) {
        pref.edit().putInt("spin", spins).apply();
    }

    public int getScratch() {
        return pref.getInt("scratch", 0);
    }

    public void setScratch(int scratch) {
        pref.edit().putInt("scratch", scratch).apply();
    }

    public void setPoints(long myPoints)
    {
        pref.edit().putLong("mypoints",myPoints).apply();
    }

    public long getPoints()
    {
        // An unset points balance reads as 100, not 0; the two team-point getters below share that
        // default.
        return pref.getLong("mypoints", 100);
    }

    public void setTeamPoints(long teampoints)
    {
        pref.edit().putLong("mypointsteam",teampoints).apply();
    }

    public long getTeamPoints()
    {
        return pref.getLong("mypointsteam", 100);
    }

    public void setTeamPointsZero(long points)
    {
        pref.edit().putLong("teamPointZero",points).apply();
    }


    /**
     * Both team values are longs, and a missing key reads as 100.
     */
    public long getTeamPointsZero()
    {
        return pref.getLong("teamPointZero", 100);
    }

    public int getWithdrawLimit() {
        // Default 100 if the withdrawal limit was never stored.
        return pref.getInt("withdrawlimit", 100);
    }

    public void setWithdrawLimit(int limit) {
        pref.edit().putInt("withdrawlimit", limit).apply();
    }

    public int getScratchLimit() {
        return pref.getInt("scratchlimit", 0);
    }

    public void setScratchLimit(int totalScratchLimit) {
        pref.edit().putInt("scratchlimit", totalScratchLimit).apply();
    }


    public int getuserAccountStatus() {
        // Read and written as an int, unlike the String status stored under the separate key
        // "status".
        return pref.getInt("userAccountStatus", 0);
    }

    public void setuserAccountStatus(int Status) {
        pref.edit().putInt("userAccountStatus", Status).apply();
    }

    public int getCoinsPerScratch() {
        return pref.getInt("coinsperscratch", 0);
    }

    public void setCoinsPerScratch(int coinsPerScratch) {
        pref.edit().putInt("coinsperscratch", coinsPerScratch).apply();
    }

}
