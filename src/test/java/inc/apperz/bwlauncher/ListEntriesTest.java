/*
 * Drives the entries of SettingsActivity's list through Robolectric, using Start's helpers to
 * launch the app's launcher activity, tap an entry by its label, read the latest dialog and press
 * its buttons. Each test starts from a fresh launch and checks what a tap leads to: the intent the
 * activity started, a dialog's title or items, values written to SharedPref, or rows of the apps
 * table. Feature entries gated by ads are first seen locked, then unlocked by writing an ad count
 * of 3 through SharedPref before tapping again. Snackbars are left to run out so that a later
 * check of shown texts does not meet an old one or one still queued.
 */
package inc.apperz.bwlauncher;

import static inc.apperz.bwlauncher.Start.shownTexts;
import static inc.apperz.bwlauncher.Start.snackbarTimesOut;
import static inc.apperz.bwlauncher.Start.dialog;
import static inc.apperz.bwlauncher.Start.press;
import static inc.apperz.bwlauncher.Start.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import inc.apperz.bwlauncher.database.AppsObject;
import inc.apperz.bwlauncher.database.AppsTableController;
import inc.apperz.bwlauncher.home.AppAdapter;
import inc.apperz.bwlauncher.home.DummyLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListEntriesTest {

    /**
     * Built on the application context, so it reads and writes the same preferences as the
     * activity; the tests set ad counts through it to unlock features before a tap.
     */
    private final SharedPref sPrf = new SharedPref(RuntimeEnvironment.getApplication());

    /**
     * Takes the next intent from the shadow's queue of started activities, so each call returns a
     * newer one, or null when nothing more was started.
     */
    private static Intent started(SettingsActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The FAQ entry opens its address with a VIEW intent rather than inside the app.
     */
    @Test
    public void faqsOpensTheFaqAddress() {
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        tap(activity, "FAQs");
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.launcher-vendor.example/privacy-policy/faq/", intent.getDataString());
    }

    /**
     * Walks Hidden Apps through three states: locked with no ads watched, unlocked with an empty
     * table, then a list of three hidden apps. Only c.pkg is registered with a MAIN/LAUNCHER
     * activity, so the neutral button starts it, while the same button on b.pkg shows "Error".
     */
    @Test
    public void hiddenAppsAreLockedThenSayNoneThenListAndUnhideOrLaunch() {
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        tap(activity, "Hidden Apps");
        // With no ads watched, the locked dialog asks for all 3.
        assertEquals("To experience Hidden Apps feature for 4 days watch 3 ads", shadowOf(dialog()).getTitle());

        // Three watched ads is what the locked title asks for, so writing 3 unlocks the entry
        // without showing any ad.
        sPrf.setHidnApsAdCnt(3);
        tap(activity, "Hidden Apps");
        assertTrue(shownTexts(activity.getWindow().getDecorView()).contains("No hidden apps"));
        // Lets the "No hidden apps" Snackbar finish, so the later "Error" and "Removed" Snackbars
        // are not queued behind it.
        snackbarTimesOut();

        AppsTableController apps = new AppsTableController(activity);
        hide(apps, "Beta", "b.pkg");
        hide(apps, "gamma", "c.pkg");
        hide(apps, "alpha", "a.pkg");
        // Registers c.pkg with an activity that answers MAIN/LAUNCHER, so the package manager can
        // give a launch intent for it; a.pkg and b.pkg stay uninstalled.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "c.pkg";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        ComponentName gamma = new ComponentName("c.pkg", "c.pkg.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gamma);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gamma, filter);

        tap(activity, "Hidden Apps");
        AlertDialog list = dialog();
        assertEquals("Hidden apps...", shadowOf(list).getTitle());
        ListView rows = findList(list.getWindow().getDecorView());
        // Each row reads as "name package"; "alpha" comes before "Beta", so the sort ignores case,
        // where plain string order would put "Beta" first.
        assertEquals(Arrays.asList("alpha a.pkg", "Beta b.pkg", "gamma c.pkg"), Arrays.asList(
                row(rows, 0), row(rows, 1), row(rows, 2)));

        // Row 2 is gamma, the one installed package.
        longPress(rows, 2);
        assertEquals("Unhide app?", shadowOf(dialog()).getTitle());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("c.pkg", started(activity).getComponent().getPackageName());

        // b.pkg has no launch intent, so the neutral button's launch fails and a Snackbar in the
        // list dialog says "Error".
        longPress(rows, 1);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(shownTexts(list.getWindow().getDecorView()).contains("Error"));
        snackbarTimesOut();

        // The negative button closes the dialog without unhiding, so the count stays at three.
        longPress(rows, 1);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, apps.hidnAppCount());

        // The positive button unhides a.pkg and the adapter drops its row, so Beta moves up to
        // position 0 and a "Removed" Snackbar shows.
        longPress(rows, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(apps.chkHiddenApp("a.pkg"));
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Beta b.pkg", row(rows, 0));
        assertTrue(shownTexts(list.getWindow().getDecorView()).contains("Removed"));
    }

    /**
     * Only name and package are set; they are all the hidden apps table and its rows use here.
     */
    private static void hide(AppsTableController apps, String name, String pkg) {
        AppsObject app = new AppsObject();
        app.appName = name;
        app.appPackage = pkg;
        apps.hideApp(app);
    }

    /**
     * Depth-first search of the dialog's view tree for the first ListView backed by an AppAdapter,
     * so other list views are passed over; returns null when none is found.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof AppAdapter) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Reads the child view at that index, which matches the adapter position only while the first
     * row is the first visible one.
     */
    private static String row(ListView rows, int position) {
        return String.join(" ", shownTexts(rows.getChildAt(position)));
    }

    /**
     * Calls the list's long-click listener directly, with the row's child view and the position
     * passed as both position and id.
     */
    private static void longPress(ListView rows, int position) {
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(position), position, position);
    }

    /**
     * After unlocking, Themes lists the custmThemes array; picking item 4 saves it, marks the
     * theme as updated and recreates the activity, so the controller then holds a new instance
     * whose accent and first row color are checked.
     */
    @Test
    public void themesAreLockedThenPickedThemeIsSavedAndApplied() {
        ActivityController<SettingsActivity> controller = Start.launch();
        tap(controller.get(), "Themes");
        assertEquals("To experience Themes feature for 4 days watch 3 ads", shadowOf(dialog()).getTitle());

        // Same unlock as for Hidden Apps: 3 ads counted in SharedPref.
        sPrf.setThemeAdCnt(3);
        tap(controller.get(), "Themes");
        assertEquals(Arrays.asList(controller.get().getResources().getStringArray(R.array.custmThemes)),
                Arrays.asList(shadowOf(dialog()).getItems()));
        SettingsActivity before = controller.get();
        shadowOf(dialog()).clickOnItem(4);
        // Runs the queued recreation on the main looper; until then the old instance is still
        // live.
        Start.idle();
        assertTrue(before.isDestroyed());

        assertEquals(4, sPrf.getCstmTheme());
        assertEquals(1, sPrf.getThmUpdated());
        TypedValue accent = new TypedValue();
        controller.get().getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        // The accent resolved from the new instance's theme matches the color that theme 4 gives,
        // and the first row's text takes that same color.
        assertEquals(0xFF00E676, accent.data);
        ListView list = controller.get().findViewById(R.id.setting_list);
        assertEquals(0xFF00E676, ((TextView) list.getChildAt(0)).getCurrentTextColor());
    }

    /**
     * The tap starts a HOME chooser as a new task, and DummyLauncherActivity's component is back
     * at its default enabled state afterwards.
     */
    @Test
    public void setDefaultLauncherStartsHomeChooserAndRestoresTheDummy() {
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        tap(activity, "Set default launcher");

        Intent home = started(activity);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, activity.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(activity, DummyLauncherActivity.class)));

        // Built on its own to check that its content view holds exactly one child.
        DummyLauncherActivity dummy = Robolectric.buildActivity(DummyLauncherActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) dummy.findViewById(android.R.id.content)).getChildCount());
    }

    /**
     * Each Know more item starts an intent: the website, a chooser wrapping a mailto SENDTO with
     * cc, subject and body percent-encoded, and the store's developer page.
     */
    @Test
    public void knowMoreOpensWebsiteMailAndStore() {
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        tap(activity, "Know more");
        assertEquals(Arrays.asList("Website", "E-mail us", "More apps"), Arrays.asList(shadowOf(dialog()).getItems()));
        shadowOf(dialog()).clickOnItem(0);
        assertEquals("http://www.launcher-vendor.example", started(activity).getDataString());

        tap(activity, "Know more");
        shadowOf(dialog()).clickOnItem(1);
        // The mail intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent mail = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@launcher-vendor.example?cc= &subject=BW%20Launcher&body=Hello%20team%2C",
                mail.getDataString());

        tap(activity, "Know more");
        shadowOf(dialog()).clickOnItem(2);
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en", started(activity).getDataString());
    }

    /**
     * Share starts a chooser wrapping a plain text SEND intent; only the start of the text is
     * checked.
     */
    @Test
    public void shareOffersTheShareText() {
        SettingsActivity activity = Start.<SettingsActivity>launch().get();
        tap(activity, "Share");
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Got bored with stock android UI?"));
    }
}
