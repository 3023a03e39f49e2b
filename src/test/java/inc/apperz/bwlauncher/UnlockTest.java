/*
 * Exercises the paths that unlock features: the billing flow behind "Unlock pro", rewarded ads
 * that count toward each feature's 3-ad unlock, expiry strings kept in SharedPref as dd/MM/yyyy,
 * and the permission checks that Starred and Events make once unlocked. Before each test
 * BillingClient's OWNED list is emptied and no rewarded ad grants a reward; after each, Snackbars
 * run out. Outcomes are read from SharedPref, the ad_sign view's visibility, dialog titles, toasts
 * and log lines under the "Unlock pro features" tag.
 */
package inc.apperz.bwlauncher;

import static inc.apperz.bwlauncher.Start.dialog;
import static inc.apperz.bwlauncher.Start.press;
import static inc.apperz.bwlauncher.Start.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Tests begin behind the unlock checks: counts in SharedPref, or an owned purchase in the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    private final SharedPref sPrf = new SharedPref(RuntimeEnvironment.getApplication());

    /**
     * OWNED and rewardNextShow are static, so without this a purchase or a reward left by one test
     * would carry into the next.
     */
    @Before
    public void emptyStoreAndNoReward() {
        BillingClient.OWNED.clear();
        RewardedAd.rewardNextShow = false;
    }

    /** Unlock pro's "connecting..." would otherwise stay the current Snackbar in the next test class. */
    @After
    public void snackbarGoes() {
        Start.snackbarTimesOut();
    }

    /**
     * Formats today plus the given number of days as dd/MM/yyyy, the form the expiry strings are
     * compared in; day(4) is the expiry a rewarded ad writes.
     */
    private static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    /**
     * Counts log lines under the tag whose message matches exactly, so a test can assert that a
     * billing outcome happened once.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("Unlock pro features").stream().filter(l -> l.msg.equals(message)).count();
    }

    /**
     * Returns VISIBLE or GONE; the tests below see GONE once pro is owned, after an ad is shown,
     * or when all five features are unlocked.
     */
    private static int adSign(SettingsActivity activity) {
        return activity.findViewById(R.id.ad_sign).getVisibility();
    }

    /**
     * With nothing owned, the purchase flow ends as a user cancel: one "User Canceled1" log,
     * purchased stays false and the ad sign stays visible.
     */
    @Test
    public void unlockProEndsUnpaidOnTheStandIn() {
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        tap(activity, "Unlock pro");

        assertEquals(1, logged("User Canceled1"));
        assertFalse(sPrf.getPurchased());
        assertEquals(View.VISIBLE, adSign(activity));
    }

    /**
     * An owned purchase of the ad-removal SKU is found at launch: it is acknowledged, purchased is
     * set and the ad sign hides; buying again after clearing the flag sets it back.
     */
    @Test
    public void ownedPurchaseActivatesProAtStartAndWhenBoughtAgain() {
        Purchase owned = new Purchase(SettingsActivity.ITEM_SKU_ADREMOVAL);
        BillingClient.OWNED.add(owned);
        SettingsActivity activity = Start.<SettingsActivity>launch().get();

        assertTrue(sPrf.getPurchased());
        assertEquals(View.GONE, adSign(activity));
        assertTrue(owned.isAcknowledged());
        // The acknowledge result is logged once with code 0.
        assertEquals(1, logged("Acknowledge 0"));

        sPrf.setPurchased(false);
        tap(activity, "Unlock pro");
        assertTrue(sPrf.getPurchased());
    }

    /**
     * One ad already watched, so the title asks for 3 - 1 = 2 more; item 1 goes to the pro
     * purchase and item 0 plays a rewarded ad that raises the count from 1 to 2.
     */
    @Test
    public void unlockChoiceNamesRemainingAdsAndOffersAdsOrPro() {
        sPrf.setSrtAppAdCnt(1);
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        tap(activity, "Unlock shortcut apps");
        assertEquals("To experience Shortcut Apps feature for 4 days watch 2 ads", shadowOf(dialog()).getTitle());
        assertEquals(Arrays.asList("Watch ads", "Unlock pro"), Arrays.asList(shadowOf(dialog()).getItems()));

        shadowOf(dialog()).clickOnItem(1);
        assertEquals(1, logged("User Canceled1"));

        RewardedAd.rewardNextShow = true;
        tap(activity, "Unlock shortcut apps");
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(2, sPrf.getSrtAppAdCnt());
    }

    /**
     * An ad shown with no reward leaves the count at 0 and the time at "0"; each rewarded ad
     * raises the count by one and sets the expiry to four days from today, and at 3 the entry
     * opens its own Themes dialog instead of the unlock choice.
     */
    @Test
    public void rewardedAdsCountTowardTheUnlockAndSetItsExpiry() {
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        assertEquals(View.VISIBLE, adSign(activity));

        tap(activity, "Themes");
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(0, sPrf.getThemeAdCnt());
        assertEquals("0", sPrf.getThemeTime());

        for (int watched = 1; watched <= 3; watched++) {
            RewardedAd.rewardNextShow = true;
            tap(activity, "Themes");
            shadowOf(dialog()).clickOnItem(0);
            assertEquals(watched, sPrf.getThemeAdCnt());
            assertEquals(day(4), sPrf.getThemeTime());
        }
        tap(activity, "Themes");
        assertEquals("Themes", shadowOf(dialog()).getTitle());

        tap(activity, "Hidden Apps");
        shadowOf(dialog()).clickOnItem(0);
        // Showing an ad hides the ad sign until the next one has loaded.
        assertEquals(View.GONE, adSign(activity));
        // The next ad is still loading: picking "watch ads" again finds none.
        ListView list = activity.findViewById(R.id.setting_list);
        // Position 1 is Hidden Apps; the click is made directly, without the scrolling and looper
        // idling that tap does.
        list.performItemClick(list.getChildAt(1 - list.getFirstVisiblePosition()), 1, 1);
        shadowOf(dialog()).clickOnItem(0);
        assertEquals("ad not loaded. Try again when red mark is visible...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * At launch an expiry of today resets that feature to count 0 and time "0", while a later
     * expiry is kept; with all five counts at 3, launch sets loadAds to 1 and the following launch
     * hides the ad sign.
     */
    @Test
    public void unlocksExpiringTodayAreResetAndAllFiveUnlockedStopAds() {
        sPrf.setHidnApsAdCnt(3);
        sPrf.setHidnApsTime(day(0));
        sPrf.setThemeAdCnt(3);
        sPrf.setThemeTime(day(2));
        Start.launch();
        assertEquals(0, sPrf.getHidnApsAdCnt());
        assertEquals("0", sPrf.getHidnApsTime());
        assertEquals(3, sPrf.getThemeAdCnt());
        assertEquals(0, sPrf.getLoadAds());

        sPrf.setHidnApsAdCnt(3);
        sPrf.setSrtAppAdCnt(3);
        sPrf.setStarredAdCnt(3);
        sPrf.setEventsAdCnt(3);
        Start.launch();
        assertEquals(1, sPrf.getLoadAds());
        assertEquals(View.GONE, adSign(Start.<SettingsActivity>launch().get()));
    }

    /**
     * The message lists each feature as its expiry then its ads watched, starting with Hidden
     * apps; a feature never unlocked shows "0" for both.
     */
    @Test
    public void subscriptionShowsEachFeaturesDateAndCount() {
        sPrf.setHidnApsAdCnt(2);
        sPrf.setHidnApsTime(day(3));
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        tap(activity, "Subscription");

        assertEquals("Temporary Subscription", shadowOf(dialog()).getTitle());
        String message = shadowOf(dialog()).getMessage().toString();
        assertTrue(message.startsWith("Hidden apps will expire on-  " + day(3) + "\n ads watched - 2\n"));
        assertTrue(message.contains("Events will expire on-  0\n ads watched - 0\n"));
    }

    /**
     * With the needed permissions granted, each unlocked entry opens "Already unlocked...", whose
     * negative button resets that feature's count to 0; Starred's message tells how to add starred
     * contacts.
     */
    @Test
    public void unlockedEntriesSayAlreadyUnlockedAndDisableResets() {
        sPrf.setSrtAppAdCnt(3);
        sPrf.setEventsAdCnt(3);
        sPrf.setStarredAdCnt(3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        SettingsActivity activity = Start.<SettingsActivity>launch().get();

        tap(activity, "Unlock shortcut apps");
        assertEquals("Already unlocked...", shadowOf(dialog()).getTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, sPrf.getSrtAppAdCnt());

        tap(activity, "Unlock Events");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, sPrf.getEventsAdCnt());

        tap(activity, "Unlock Starred");
        assertEquals("Already unlocked...", shadowOf(dialog()).getTitle());
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("To add starred"));
    }

    /**
     * Starred unlocked at launch makes the activity ask for contacts and call permissions; without
     * them the entry asks again and its positive button opens this app's details settings. For
     * Events the rationale flag picks the path: true requests READ_CALENDAR again, false shows
     * "How to give permission?".
     */
    @Test
    public void unlockedWithoutPermissionsAskFirstThenOfferAppInfoAndReset() {
        sPrf.setStarredAdCnt(3);
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.READ_CONTACTS) && asked.contains(Manifest.permission.CALL_PHONE));

        tap(activity, "Unlock Starred");
        assertEquals("Give contact and call permission", shadowOf(dialog()).getTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent appInfo = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appInfo.getAction());
        assertEquals("package:inc.apperz.bwlauncher", appInfo.getDataString());
        tap(activity, "Unlock Starred");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, sPrf.getStarredAdCnt());

        sPrf.setEventsAdCnt(3);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR, true);
        tap(activity, "Unlock Events");
        asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.READ_CALENDAR));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR, false);
        tap(activity, "Unlock Events");
        assertEquals("How to give permission?", shadowOf(dialog()).getTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, sPrf.getEventsAdCnt());
    }
}
