/*
 * Robolectric tests cover Util's SharedPreferences-backed helpers and its asset fonts. Each test
 * assumes the fresh, empty preferences that Robolectric gives every test. Some tests write keys
 * directly through prefs() to reach branches that no public setter exposes.
 */
package com.telvomex.himachalisongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telvomex.himachalisongs.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void userIdIsEmptyUntilSaved() {
    assertEquals("", Util.getUserId(context));
    Util.saveUserId(context, "42");
    assertEquals("42", Util.getUserId(context));
  }

  @Test
  public void rateDialogOnEveryThirdOpenUntilRated() {
    // The asserted sequence is count 1 before any update, 2 after two updates, and a rate dialog
    // only after the third update, until saveAppRatedToTrue turns it off.
    assertEquals(1, Util.getAppOpenCount(context));
    Util.updateAppOpenCount(context);
    Util.updateAppOpenCount(context);
    assertEquals(2, Util.getAppOpenCount(context));
    assertFalse(Util.shouldShowRateDialog(context));
    Util.updateAppOpenCount(context);
    assertTrue(Util.shouldShowRateDialog(context));
    Util.saveAppRatedToTrue(context);
    assertFalse(Util.shouldShowRateDialog(context));
  }

  @Test
  public void youtubeKeyFallsBackToDevname() {
    // When no key has been saved, the key falls back to the devname string resource.
    assertEquals(context.getString(R.string.devname), Util.getYoutubeApiKey(context));
    Util.saveYoutubeApiKey(context, "key");
    assertEquals("key", Util.getYoutubeApiKey(context));
  }

  @Test
  public void adsShowUnlessCountOrFlagSaysNo() {
    assertTrue(Util.shouldShowAds(context));
    // Setting both share counts to zero is enough to turn ads off.
    prefs().edit().putInt(Util.VIDEO_SHARE_COUNT, 0).putInt(Util.VIDEO_FB_SHARE_COUNT, 0).commit();
    assertFalse(Util.shouldShowAds(context));
    // A non-zero share count does not bring ads back while ADS_VISIBILITY is false.
    prefs().edit().putInt(Util.VIDEO_SHARE_COUNT, 5).putBoolean(Util.ADS_VISIBILITY, false).commit();
    assertFalse(Util.shouldShowAds(context));
  }

  @Test
  public void fontsLoadFromAssets() {
    for (String font : new String[] {Util.MUKTAVANI_BOLD, Util.MUKTAVANI_MEDIUM, Util.MUKTAVANI_SEMIBOLD}) {
      assertNotNull(Util.getTypeface(context, font));
    }
    // Loading a font that is not in assets fails with a RuntimeException instead of returning
    // null.
    assertThrows(RuntimeException.class, () -> Util.getTypeface(context, "missing.ttf"));
  }

  /**
   * This opens the same file name and mode that Util uses, so keys written here are the ones Util
   * reads.
   */
  private android.content.SharedPreferences prefs() {
    return context.getSharedPreferences(Util.SHARED_PREFS, Context.MODE_PRIVATE);
  }
}
