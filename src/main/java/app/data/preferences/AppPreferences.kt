package app.data.preferences

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * The app-wide preference file (auth token, device id, profile tags, server options). Callers reach
 * the same SharedPreferences as sharedPrefs, prefs, preferences and sharedPreferences.
 */
class AppPreferences(context: Context) {
    @JvmField
    val sharedPrefs: SharedPreferences = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)
    val prefs: SharedPreferences get() = sharedPrefs
    val preferences: SharedPreferences get() = sharedPrefs
    val sharedPreferences: SharedPreferences get() = sharedPrefs

    var referralCode: String?
        get() = sharedPrefs.getString("REFERRAL_CODE", null)
        set(value) = sharedPrefs.edit().putString("REFERRAL_CODE", value).apply()

    // The signed-in profile (its tags) is stored under a key made from the current user's email.
    fun getUserKey(): String? = sharedPrefs.getString("CURRENT_USER_EMAIL", null)?.let { "PROFILE_$it" }

    // Made once per installation and kept.
    fun getDeviceId(): String {
        return sharedPrefs.getString("DEVICE_ID", null) ?: UUID.randomUUID().toString().also {
            sharedPrefs.edit().putString("DEVICE_ID", it).apply()
        }
    }

    fun saveTags(key: String, json: String) = sharedPrefs.edit().putString(key, json).apply()

    fun setFromMain(fromMain: Boolean) = sharedPrefs.edit().putBoolean("FROM_MAIN", fromMain).apply()

    fun setSignedOut(signedOut: Boolean) = sharedPrefs.edit().putBoolean("SIGNED_OUT", signedOut).apply()

    fun getAuthToken(): String? = sharedPrefs.getString("AUTH_TOKEN", null)

    fun setAuthToken(token: String?) = sharedPrefs.edit().putString("AUTH_TOKEN", token).apply()
}
