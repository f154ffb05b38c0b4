/*
 * Shared helpers for backend constants, bundled font loading and the values the app keeps in one
 * private SharedPreferences file. The preference helpers store the user id, the YouTube key, the
 * app open count and the rated flag. They also turn several stored values into yes/no decisions
 * about showing ads and the rating dialog.
 */
package com.telvomex.himachalisongs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.telvomex.himachalisongs.R;

public class Util {
  public static final String BASE_URL = "https://songs-backend.example/appapi/";
  public static final String BASE_URL_FOR_AD = "https://songs-backend.example/adstack/";
  /**
   * Fixed into the request paths in ApiService as the dbname query value.
   */
  public static final String DB_NAME = "spt_himachali_songs";

  /**
   * Name of the single private preferences file that every helper below opens.
   */
  public static final String SHARED_PREFS = "sharedPrefs";
  public static final String USER_ID = "userid";
  public static final String APP_OPEN_COUNT = "appOpencount";
  public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";
  public static final String VIDEO_SHARE_COUNT = "videoShare";
  public static final String YOUTUBE_API_KEY = "youtubeApi";
  public static final String ADS_VISIBILITY = "adsVisibility";
  public static final String IS_APP_RATED = "isAppRated";

  public static final String MUKTAVANI_BOLD =  "MuktaVaani-Bold.ttf";
  public static final String MUKTAVANI_MEDIUM =  "MuktaVaani-Medium.ttf";
  public static final String MUKTAVANI_SEMIBOLD =  "MuktaVaani-SemiBold.ttf";

  /**
   * Loads assets/fonts/<type>, where type is one of the MUKTAVANI names. Each call builds a new
   * Typeface, and the call throws at runtime if the asset is missing.
   */
  public static Typeface getTypeface(Context context, String type) {
    return Typeface.createFromAsset(context.getAssets(), "fonts/" + type);
  }

  public static void saveUserId(Context context, String uid) {
    SharedPreferences sharedPrefs =   context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putString(USER_ID, uid);
    editor.apply();
  }

  /**
   * Returns an empty string when no id has been saved yet.
   */
  public static String getUserId(Context context) {
    SharedPreferences sharedPrefs =   context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    return  sharedPrefs.getString(USER_ID, "");
  }

  /**
   * The default of 1 matches the count stored by the first updateAppOpenCount call, so the value
   * reads 1 both before and after the first open.
   */
  public static int getAppOpenCount(Context context) {
    SharedPreferences sharedPrefs =   context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    return  sharedPrefs.getInt(APP_OPEN_COUNT, 1);
  }

  /**
   * Read, increment and store. Apply writes to disk asynchronously, but the new value is visible
   * to reads straight away.
   */
  public static void updateAppOpenCount(Context context) {
    SharedPreferences sharedPrefs =   context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    int count = sharedPrefs.getInt(APP_OPEN_COUNT, 0);
    count++;
    editor.putInt(APP_OPEN_COUNT, count);
    editor.apply();
  }

  public static String getYoutubeApiKey(Context context) {
    SharedPreferences sharedPrefs =   context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    // Falls back to the devname string resource when no key has been saved.
    return  sharedPrefs.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.devname));
  }

  public static void saveYoutubeApiKey(Context context, String key) {
    SharedPreferences sharedPrefs =   context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putString(YOUTUBE_API_KEY, key);
    editor.apply();
  }

  /**
   * All three conditions must hold: the stored visibility flag, which defaults to true, at least
   * one non-zero counter, and a resource value of exactly "YES". With the counters unset they read
   * 10 and 1, so this check passes. With both counters stored as 0, the result is false.
   */
  public static boolean shouldShowAds(Context context) {
    SharedPreferences sharedPrefs =   context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    int videoCount =  sharedPrefs.getInt(VIDEO_FB_SHARE_COUNT, 10);
    int shareCount =  sharedPrefs.getInt(VIDEO_SHARE_COUNT, 1);
    boolean shouldShowAds;
    if (videoCount == 0 && shareCount == 0) {
      shouldShowAds = false;
    } else {
      shouldShowAds = true;
    }
    return sharedPrefs.getBoolean(ADS_VISIBILITY, true) && shouldShowAds  && context.getString(R.string.ADS_VISIBILITY).equals("YES") == true;
  }

  /**
   * Once the app is rated this returns false. Otherwise it returns true on open counts 3, 6, 9 and
   * so on. With the default count of 1, it returns false.
   */
  public static boolean shouldShowRateDialog(Context context) {
    SharedPreferences sharedPrefs =   context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    if (sharedPrefs.getBoolean(IS_APP_RATED, false) == true) {
      return false;
    } else {
      int appOpenCount = sharedPrefs.getInt(APP_OPEN_COUNT, 1);
      return appOpenCount % 3 == 0;
    }
  }

  /**
   * Nothing in this class resets the flag, so after this call shouldShowRateDialog stays false.
   */
  public static void saveAppRatedToTrue(Context context) {
    SharedPreferences sharedPrefs =   context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putBoolean(IS_APP_RATED, true);
    editor.apply();
  }

}
