/*
 * Shows the launcher's settings list and turns a tapped label into a feature action. Each gated
 * feature opens when the stored purchase flag is set, or when that feature's watched-ad count in
 * SharedPref equals the Rewrd_AD_Unlock_Count resource. A rewarded ad adds one to the count and
 * stores an expiry four days ahead, and chkTempSub clears the count when today matches that
 * expiry. The billing client reads owned purchases and sets or clears the purchase flag. onResume
 * also asks for runtime permissions and loads a JSON notice into the promo card. The gate methods
 * must set unlockFeature before unlockMethod or watchAds, which read it to pick the feature being
 * paid for.
 */
package inc.apperz.bwlauncher;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import inc.apperz.bwlauncher.database.AppsObject;
import inc.apperz.bwlauncher.database.AppsTableController;
import inc.apperz.bwlauncher.home.AppAdapter;
import inc.apperz.bwlauncher.home.AppList;
import inc.apperz.bwlauncher.home.DummyLauncherActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the billing client's PurchasesUpdatedListener, so every result of a purchase flow
 * started here comes back to onPurchasesUpdated.
 */
public class SettingsActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Product id sent in the SKU details query. queryPurchases and handlePurchase compare against
     * a literal with the same text, so any change must be made in all three places.
     */
    static final String ITEM_SKU_ADREMOVAL = "1jay._.2bajarang._.3bali6";
    /**
     * JSON field names read from the first entry of the update array in ALUpdates.
     */
    static final String KEY_APPID = "appid";
    static final String KEY_TEXT = "text";
    static final String KEY_URL = "url";
    String app_name, app_package;
    ArrayAdapter<String> adapter = null;
    Context context;
    SharedPref sPrf;
    ListView setting_list;
    LinearLayout cv_pre;
    TextView tv_pre_id, tv_pre_txt, tv_pre_url, sttng_itm, version, ad_sign;
    String url, pre_url;
    /**
     * unlockFeature holds the code of the feature being unlocked: 1 hidden apps, 2 shortcut apps,
     * 3 starred contacts, 4 events, 6 themes. unlockMethod, the reward callback and
     * AlreadyUnlockedAlert all switch on these same numbers.
     */
    int hdn_appCnt = 0, tempUnlockAdsCount = 0, unlockFeature = 0;
    Calendar clRnwDt;
    /**
     * expiry_date keeps the last value built by getRenewal; the returned string is what gets
     * stored.
     */
    String expiry_date;
    RewardedAd rewardedAd;
    /**
     * simpleDateFormat writes and parses the stored expiry text. formatDDMMYYYY gives the same
     * digits without slashes, so chkTempSub can compare today as an int with a stored date whose
     * slashes are removed. A leading zero in the day disappears on both sides, so the two still
     * match.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    SimpleDateFormat formatDDMMYYYY = new SimpleDateFormat("ddMMyyyy");
    /**
     * Copy of the stored purchase flag, refreshed in onCreate and onResume.
     */
    Boolean pro_features = false;
    private final static String TAG = "Unlock pro features";
    private BillingClient mBillingClient;
    /**
     * Index order matters: 0 calendar is for events, 1 contacts and 2 call phone are for starred
     * contacts. checkPerm, unlockStarred and unlockEvents read this array by position.
     */
    private String[] perm = {Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CONTACTS,
            Manifest.permission.CALL_PHONE};
    // No rationale is due before the first request, so app info is offered only after one was made.
    private boolean permAsked = false;

    /**
     * Re-checks unlock state and permissions each time the screen returns, such as after a
     * purchase, a watched ad or a visit to the app info screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The assignment stores the flag in pro_features and also decides the branch.
        if ((pro_features = sPrf.getPurchased())) {
            ActivatePro();
        } else {
            // A stored value of 0 means the last chkTempSub found fewer than all five features
            // unlocked by ads, so a rewarded ad is loaded. chkTempSub runs afterwards, so this
            // test uses the value from its previous run.
            if (sPrf.getLoadAds() == 0) {
                loadRewrdAds();
            }
            Deactivate();
            chkTempSub();
        }

        // Asks for permissions only for features that are already unlocked; see checkPerm.
        checkPerm();

        try {
            // Handler here is a class in this package, not the Android one, which is not imported.
            // The fetch starts only when Handler reports a network connection.
            if (Handler.isNetworkAvailable(getApplicationContext())) {
                // The task reads this field in doInBackground, so it must be set before execute.
                url = "http://www.launcher-vendor.example/wp-content/uploads/2020/05/launcher_updates.json";
                new SettingsActivity.ALUpdates().execute();
            }
        } catch (Exception e) {
            e.getCause();
        }
    }

    /**
     * The theme must be applied before setContentView inflates the views, or the layout keeps the
     * manifest theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        sPrf = new SharedPref(context);

        try {
            // Stored theme indexes 0 to 7 map to the app styles. Any other value, or an exception
            // while reading, leaves the manifest theme in place.
            int cstmTheme = sPrf.getCstmTheme();

            switch (cstmTheme) {
                case 0:
                    setTheme(R.style.AppTheme);
                    break;
                case 1:
                    setTheme(R.style.AppThemeGlowingBlue);
                    break;
                case 2:
                    setTheme(R.style.AppThemeGlowingRed);
                    break;
                case 3:
                    setTheme(R.style.AppThemeGlowingCyan);
                    break;
                case 4:
                    setTheme(R.style.AppThemeGlowingGreen);
                    break;
                case 5:
                    setTheme(R.style.AppThemeGlowingYellow);
                    break;
                case 6:
                    setTheme(R.style.AppThemeGlowingPurple);
                    break;
                case 7:
                    setTheme(R.style.AppThemeGlowingBrick);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_settings);
        version = findViewById(R.id.version);
        ad_sign = findViewById(R.id.ad_sign);
        version.setText(String.format("v%s", BuildConfig.VERSION_NAME));
        setting_list = findViewById(R.id.setting_list);
        cv_pre = findViewById(R.id.cv_pre);
        tv_pre_id = findViewById(R.id.pre_id);
        tv_pre_txt = findViewById(R.id.pre_txt);
        tv_pre_url = findViewById(R.id.pre_url);
        sttng_itm = findViewById(R.id.setting_item);
        // The billing connection finishes asynchronously. queryPurchases may therefore change the
        // purchase flag after the check below has already run.
        setupBillingClient();

        // Same unlock check as onResume, so the first display already matches the stored state.
        if ((pro_features = sPrf.getPurchased())) {
            ActivatePro();
        } else {
            if (sPrf.getLoadAds() == 0) {
                loadRewrdAds();
            }
            Deactivate();
            chkTempSub();
        }

        // Rows come from R.array.SettingItem. Each row's text gets the glow style that matches the
        // stored theme index; the int-only setTextAppearance overload needs API level 23 or
        // higher.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.settings_list_view, R.id.setting_item, getResources().getStringArray(R.array.SettingItem)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(R.id.setting_item);

                switch (sPrf.getCstmTheme()) {
                    case 0:
                        tv.setTextAppearance(R.style.GlowingWhite);
                        break;
                    case 1:
                        tv.setTextAppearance(R.style.GlowingBlue);
                        break;
                    case 2:
                        tv.setTextAppearance(R.style.GlowingRed);
                        break;
                    case 3:
                        tv.setTextAppearance(R.style.GlowingCyan);
                        break;
                    case 4:
                        tv.setTextAppearance(R.style.GlowingGreen);
                        break;
                    case 5:
                        tv.setTextAppearance(R.style.GlowingYellow);
                        break;
                    case 6:
                        tv.setTextAppearance(R.style.GlowingPurple);
                        break;
                    case 7:
                        tv.setTextAppearance(R.style.GlowingBrick);
                        break;
                    default:
                        break;
                }
                return view;
            }
        };

        setting_list.setAdapter(adapter);
        // Dispatch goes by the row's displayed text. The labels in R.array.SettingItem must match
        // these case strings exactly, and a label that matches none does nothing.
        setting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                try {
                    final String item = setting_list.getItemAtPosition(position).toString();
                    switch (item) {
                        case "FAQs":
                            getFAQ(view);
                            break;
                        case "Hidden Apps":
                            openHiddenApps(view);
                            break;
                        case "Subscription":
                            getSubscriptn(view);
                            break;
                        case "Themes":
                            getThemes(view);
                            break;
                        case "Unlock pro":
                            UnlockPro(view);
                            break;
                        case "Set default launcher":
                            setLauncher(view);
                            break;
                        case "Know more":
                            knowMore(view);
                            break;
                        case "Share":
                            share();
                            break;
                        case "Unlock shortcut apps":
                            unlockShrtcutApps(view);
                            break;
                        case "Unlock Starred":
                            unlockStarred(view);
                            break;
                        case "Unlock Events":
                            unlockEvents(view);
                            break;
                    }
                } catch (Exception e) {
                    e.getCause();
                }
            }
        });
    }


    /*                                               Theme controller                                       */
    public void getThemes(View v) {
        // Set before the gate check, so an ad watched from unlockMethod is counted for themes.
        unlockFeature = 6;  // unlock code for Feature Themes
        // Open when purchased, or when the theme ad count equals the required count exactly.
        // Otherwise the unlock choices are offered.
        if (sPrf.getPurchased() || sPrf.getThemeAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {

            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.CustomGlwngDlg);

            // Picking an entry stores its index and sets the theme-updated flag to 1. It then
            // recreates the activity, so onCreate reads the new index and applies it. The
            // preferences must be written before recreate, or the old theme comes back.
            builder.setTitle("Themes")
                    .setItems(R.array.custmThemes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            switch (which) {
                                case 0:
                                    setTheme(R.style.AppTheme);
                                    sPrf.setCstmTheme(0);
                                    sPrf.setThmUpdated(1);
                                    recreate();
                                    break;
                                case 1:
                                    setTheme(R.style.AppThemeGlowingBlue);
                                    sPrf.setCstmTheme(1);
                                    sPrf.setThmUpdated(1);
                                    recreate();
                                    break;
                                case 2:
                                    setTheme(R.style.AppThemeGlowingRed);
                                    sPrf.setCstmTheme(2);
                                    sPrf.setThmUpdated(1);
                                    recreate();
                                    break;
                                case 3:
                                    setTheme(R.style.AppThemeGlowingCyan);
                                    sPrf.setCstmTheme(3);
                                    sPrf.setThmUpdated(1);
                                    recreate();
                                    break;
                                case 4:
                                    setTheme(R.style.AppThemeGlowingGreen);
                                    sPrf.setCstmTheme(4);
                                    sPrf.setThmUpdated(1);
                                    recreate();
                                    break;
                                case 5:
                                    setTheme(R.style.AppThemeGlowingYellow);
                                    sPrf.setCstmTheme(5);
                                    sPrf.setThmUpdated(1);
                                    recreate();
                                    break;
                                case 6:
                                    setTheme(R.style.AppThemeGlowingPurple);
                                    sPrf.setCstmTheme(6);
                                    sPrf.setThmUpdated(1);
                                    recreate();
                                    break;
                                case 7:
                                    setTheme(R.style.AppThemeGlowingBrick);
                                    sPrf.setCstmTheme(7);
                                    sPrf.setThmUpdated(1);
                                    recreate();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            builder.show();
        } else {
            unlockMethod(v);
        }

    }

    /**
     * Opens the FAQ page in whatever app handles web links.
     */
    public void getFAQ(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.launcher-vendor.example/privacy-policy/faq/"));
        startActivity(intent);
    }

    /**
     * Lists hidden apps in a dialog if the feature is unlocked. A long press on an entry offers
     * unhide, launch or cancel.
     */
    public void openHiddenApps(final View vievw) {
        unlockFeature = 1;  // unlock code for Feature HiddenApps
        if (sPrf.getPurchased() || sPrf.getHidnApsAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {

            hdn_appCnt = new AppsTableController(getApplicationContext()).hidnAppCount();
            // With zero hidden apps, only a snackbar is shown and no dialog opens.
            if (hdn_appCnt != 0) {
                // The adapter shares this list. Removing from it and calling notifyDataSetChanged
                // updates the open dialog in place.
                final ArrayList<AppList> hdnAppsList = (ArrayList<AppList>) new AppsTableController(getApplicationContext()).getHiddenApps();
                final AppAdapter mAdapter = new AppAdapter(getApplicationContext(), hdnAppsList);

                ListView listView = new ListView(this);

                listView.setAdapter(mAdapter);
                listView.setPadding(15, 0, 0, 30);

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomGlwngDlg);
                builder.setView(listView);
                builder.setTitle("Hidden apps...");
                builder.show();

                // The listener can be attached after show because the ListView is the same object
                // the dialog displays.
                listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {

                        // Name and package go into fields so the Yes handler can read them; each
                        // long press overwrites them.
                        app_name = hdnAppsList.get(position).getName().toString();
                        app_package = hdnAppsList.get(position).getPackageLabel().toString();

                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.CustomGlwngDlg);
                        builder.setTitle("Unhide app?")
                                .setMessage("Click YES to unhide app.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // User clicked Yes button

                                        AppsObject obj = new AppsObject();
                                        obj.appName = app_name;
                                        obj.appPackage = app_package;
                                        // unHideApp gets the app's name and package wrapped in an
                                        // AppsObject.
                                        new AppsTableController(getApplicationContext()).unHideApp(obj);
                                        // Removes by object, which drops the first equal entry in
                                        // the list.
                                        hdnAppsList.remove(hdnAppsList.get(position));
                                        mAdapter.notifyDataSetChanged();
                                        Snackbar.make(view, "Removed", Snackbar.LENGTH_SHORT).show();
                                    }
                                })
                                .setNeutralButton("Launch", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // User clicked Launch button
                                        try {

                                            // Any exception while finding or starting the app's
                                            // launch intent is reported as an Error snackbar.
                                            Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(hdnAppsList.get(position).getPackageLabel().toString());
                                            startActivity(launchIntent);

                                        } catch (Exception e) {
                                            Snackbar.make(view, "Error", Snackbar.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // User cancelled dialog
                                    }
                                })
                                .show();
                        return true;
                    }
                });
            } else {
                Snackbar.make(vievw, "No hidden apps", Snackbar.LENGTH_SHORT).show();
            }

        } else {
            unlockMethod(vievw);
        }
    }
    /*                                             Theme controller ends                                   */

    /*                                          set shortcut and Starred apps                              */
    public void unlockShrtcutApps(View v) {
        // Once unlocked, this only shows the dialog whose Disable button resets the shortcut
        // unlock.
        unlockFeature = 2;  // unlock code for Feature SetShortcuts
        if (sPrf.getPurchased() || sPrf.getSrtAppAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
            AlreadyUnlockedAlert(unlockFeature);
        } else {
            unlockMethod(v);
        }
    }

    public void unlockStarred(View v) {
        unlockFeature = 3;  // unlock code for Feature Starred Contacts
        if (sPrf.getPurchased() || sPrf.getStarredAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
            // Starred contacts need both contacts and call permission. If either is missing,
            // checkPerm either asks for them or points to app info.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), perm[1]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), perm[2]) == PackageManager.PERMISSION_GRANTED) {

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.CustomGlwngDlg);
                builder.setTitle("Already unlocked...")
                        .setMessage("To add starred (favourite) contacts go to contacts app and mark contacts as starred.")
                        .setPositiveButton("Ok", null)
                        .show();
            } else {
                checkPerm();
            }
        } else {
            unlockMethod(v);
        }
    }

    public void unlockEvents(View v) {

        unlockFeature = 4;  // unlock code for Feature Events
        // Events need only the calendar permission, perm index 0.
        if (sPrf.getPurchased() || sPrf.getEventsAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), perm[0]) == PackageManager.PERMISSION_GRANTED) {
                AlreadyUnlockedAlert(unlockFeature);
            } else {
                checkPerm();
            }
        } else {
            unlockMethod(v);
        }
    }
    /*                                         set shortcut and Events apps ends....                      */

    public void setLauncher(View vv) {
        // Runs with the application context, so the helper must add FLAG_ACTIVITY_NEW_TASK before
        // starting an activity.
        resetPreferredLauncherAndOpenChooser(getApplicationContext());
    }

    /**
     * Enables the package's DummyLauncherActivity component and starts a home intent, which shows
     * the system's choice of home app. It then sets the component back to its manifest default
     * state. DONT_KILL_APP keeps this process running through both changes.
     */
    public static void resetPreferredLauncherAndOpenChooser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, DummyLauncherActivity.class);

        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        // The flag is needed because the context may not be an Activity.
        selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(selector);

        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    /**
     * Clears ad-based unlocks whose stored expiry is today and counts features still at the
     * required ad count. If all five are at that count, it hides the ad marker and stores 1 so
     * later visits skip loading ads.
     */
    public void chkTempSub() {
        int dateNtime = 0, hidnAdSize = 0;
        boolean unlockAll = false;

        // If formatting or parsing fails, dateNtime stays 0 and matches no stored date, so nothing
        // expires on this pass.
        try {
            Date date = new Date();
            String strDate = formatDDMMYYYY.format(date);
            dateNtime = Integer.parseInt(strDate);
        } catch (Exception e) {
            e.getCause();
        }

        /**check hdn Aps subscriptn*/
        if (!sPrf.getHidnApsTime().equals("0") && dateNtime == Integer.parseInt(sPrf.getHidnApsTime().replace("/", ""))) {
            sPrf.setHidnApsAdCnt(0);
            sPrf.setHidnApsTime("0");
        } else if (sPrf.getHidnApsAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
            // The first feature sets the tally to 1 instead of adding to it. Since the tally
            // starts at 0, this gives the same result.
            hidnAdSize = 1;
        }

        /**chk srt Apps subscriptn*/
        if (!sPrf.getSrtAppTime().equals("0") && dateNtime == Integer.parseInt(sPrf.getSrtAppTime().replace("/", ""))) {
            sPrf.setSrtAppAdCnt(0);
            sPrf.setSrtAppTime("0");
        } else if (sPrf.getSrtAppAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
            hidnAdSize++;
        }

        /**chk Stred subscriptn*/
        if (!sPrf.getStarredTime().equals("0") && dateNtime == Integer.parseInt(sPrf.getStarredTime().replace("/", ""))) {
            sPrf.setStarredAdCnt(0);
            sPrf.setStarredTime("0");
        } else if (sPrf.getStarredAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
            hidnAdSize++;
        }

        /**check Events subscriptn*/
        if (!sPrf.getEventsTime().equals("0") && dateNtime == Integer.parseInt(sPrf.getEventsTime().replace("/", ""))) {
            sPrf.setEventsAdCnt(0);
            sPrf.setEventsTime("0");
        } else if (sPrf.getEventsAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
            hidnAdSize++;
        }

        /**chk Theme subscriptn*/
        if (!sPrf.getThemeTime().equals("0") && dateNtime == Integer.parseInt(sPrf.getThemeTime().replace("/", ""))) {
            sPrf.setThemeAdCnt(0);
            sPrf.setThemeTime("0");

        } else if (sPrf.getThemeAdCnt() == Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
            hidnAdSize++;
        }

        // Five is the number of features tallied above. With hidden apps and themes at the
        // required count and the other three below, the tally is 2 and ads keep loading.
        if (hidnAdSize == 5) {
            unlockAll = true;
        }

        if (unlockAll) {
            ad_sign.setVisibility(View.GONE);
            sPrf.setLoadAds(1);
        } else {
            sPrf.setLoadAds(0);
        }
    }

    /**
     * Formats today and parses it back to drop the time of day, adds four calendar days, and
     * returns dd/MM/yyyy. Calendar carries over months and years, so four days after the 29th of a
     * 30-day month gives the 3rd of the next month. On any exception it returns "0", which
     * chkTempSub reads as no expiry.
     */
    public String getRenewal() {
        try {
            clRnwDt = Calendar.getInstance();

            String strDate = simpleDateFormat.format(new Date());
            clRnwDt.setTime(simpleDateFormat.parse(strDate));

            clRnwDt.add(Calendar.DATE, 4); // number of days to add

            expiry_date = simpleDateFormat.format(clRnwDt.getTime());
            return expiry_date;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Shows the stored expiry strings and counts as they are. A feature with no running unlock
     * shows "0" as its date.
     */
    public void getSubscriptn(View v) {
        String hidApsDt = sPrf.getHidnApsTime();
        String hidApsCnt = Integer.toString(sPrf.getHidnApsAdCnt());
        String srtApsDt = sPrf.getSrtAppTime();
        String srtApsCnt = Integer.toString(sPrf.getSrtAppAdCnt());
        String stredDt = sPrf.getStarredTime();
        String stredCnt = Integer.toString(sPrf.getStarredAdCnt());
        String evntDt = sPrf.getEventsTime();
        String evntCnt = Integer.toString(sPrf.getEventsAdCnt());
        String thmDt = sPrf.getThemeTime();
        String thmCnt = Integer.toString(sPrf.getThemeAdCnt());

        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.CustomGlwngDlg);
        builder.setTitle("Temporary Subscription")
                .setMessage("Hidden apps will expire on-  " + hidApsDt + "\n ads watched - " + hidApsCnt + "\n \n" +
                        "Themes will expire on-  " + thmDt + "\n ads watched - " + thmCnt + "\n \n" +
                        "Shortcut apps will expire on-  " + srtApsDt + "\n ads watched - " + srtApsCnt + "\n \n" +
                        "Starred will expire on-  " + stredDt + "\n ads watched - " + stredCnt + "\n \n" +
                        "Events will expire on-  " + evntDt + "\n ads watched - " + evntCnt + "\n \n" +
                        "Why ads?" + "\n" + "Ads are to support continuous development.")
                .show();
    }

    /**
     * Sends the promotional text through the system share chooser.
     */
    public void share() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "Got bored with stock android UI?\nGet new look to flaunt with lite and fast BW Launcher \nDownload from play store... \n\nhttps://play.google.com/store/apps/details?id=inc.apperz.bwlauncher&hl=en");
        startActivity(Intent.createChooser(i, "share with friends..."));
    }

    /**
     * Entry 0 opens the website, 1 writes an email, 2 opens the developer's store page.
     */
    public void knowMore(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.CustomGlwngDlg);
        builder.setTitle("Know More")
                .setItems(R.array.knowMoreItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        // The 'position' argument contains the index position
                        // of the selected item
                        switch (position) {
                            case 0:
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.launcher-vendor.example"));
                                startActivity(browserIntent);
                                break;
                            case 1:
                                try {
                                    // Subject and body are passed through Uri.encode so spaces and
                                    // commas survive inside the mailto URI.
                                    String testMailTo = "mailto:support@launcher-vendor.example?" +
                                            "cc= " + "&subject=" + Uri.encode("BW Launcher") + "&" +
                                            "body=" + Uri.encode("Hello team,");

                                    // ACTION_SENDTO with mailto data is answered by email apps. A
                                    // failure to start the chooser is caught, and nothing is
                                    // shown.
                                    Intent i = new Intent(Intent.ACTION_SENDTO);
                                    i.setData(Uri.parse(testMailTo));

                                    Intent chooser = Intent.createChooser(i, "Email:");
                                    startActivity(chooser);
                                } catch (Exception e) {

                                }
                                break;
                            case 2:
                                Intent love = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en"));
                                startActivity(love);
                                break;
                        }
                    }
                }).show();
    }

    /*                                                 iAP pro Version                                        */
    public void UnlockPro(View v) {
        Snackbar.make(v, "connecting...", Snackbar.LENGTH_SHORT).show();

        // isReady is true only after setupBillingClient's connection has finished. Until then the
        // user only sees the try-again toast.
        if (mBillingClient.isReady()) {
            // Asks for details of the single in-app product and starts the purchase flow with the
            // first result. The outcome arrives later in onPurchasesUpdated, not here.
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Arrays.asList(ITEM_SKU_ADREMOVAL))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();

            // Query the item details, then launch the purchase flow
            mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
                    // Process the result.
                    if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        // Lets purchase item 1
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();
                        mBillingClient.launchBillingFlow(SettingsActivity.this, flowParams);
                    } else {
                        Toast.makeText(getApplicationContext(), "Can not query ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "try again...", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Called once from onCreate. enablePendingPurchases is required by this billing library
     * version before build. The activity itself is the purchase listener.
     */
    public void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // A disconnect only runs the empty callback; no reconnect is attempted, so later UnlockPro
        // calls report try again.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a successful connection, purchases the store already records are read back,
                // which restores pro after a reinstall.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    queryPurchases();
                }
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Toast.makeText(getApplicationContext(), "error- " + billingResult.getResponseCode() + ", check network connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Empty override; pointer capture has no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * On OK, the flag is cleared for each purchase and handlePurchase sets it again only for the
     * product in PURCHASED state. A pending purchase therefore leaves pro off. ITEM_ALREADY_OWNED
     * turns pro on directly; the other codes are only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                sPrf.setPurchased(false);
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(TAG, "User Canceled" + responseCode);
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            ActivatePro();
        } else if (responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            Log.d(TAG, "Service Disconnected" + responseCode);
        } else if (responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            Log.d(TAG, "Billing Unavailable" + responseCode);
        } else {
            Log.d(TAG, "Error code" + responseCode);
        }
    }

    /**
     * queryPurchases in this library version returns the store's cached list synchronously. A null
     * list clears pro, while an empty list leaves the stored flag as it is.
     */
    private void queryPurchases() {
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result != null) {
            List<com.android.billingclient.api.Purchase> lstpurchase = result.getPurchasesList();
            if (lstpurchase == null) {
                Deactivate();
            } else if (!lstpurchase.isEmpty()) {
                //lstpurchase is empty means The user has not purchased anything yet
                for (com.android.billingclient.api.Purchase p : lstpurchase) {
                    // Each owned, purchased copy of the product turns pro on and is acknowledged,
                    // since Play Billing refunds purchases left unacknowledged.
                    if (p.getSku().equals("1jay._.2bajarang._.3bali6")
                            && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        ActivatePro();
                        acknowledge(p);
                    }
                }
            }

        }
    }

    /**
     * Any other product, or a state such as PENDING, clears pro.
     */
    private void handlePurchase(com.android.billingclient.api.Purchase purchase) {
        if (purchase.getSku().equals("1jay._.2bajarang._.3bali6")
                && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ActivatePro();
            acknowledge(purchase);
        } else {
            Deactivate();
        }
    }

    /**
     * Skips purchases already acknowledged; the acknowledge result is only logged, not retried.
     */
    private void acknowledge(com.android.billingclient.api.Purchase purchase) {
        if (purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Log.d(TAG, "Acknowledge " + billingResult.getResponseCode());
            }
        });
    }

    /*                                            iAP  pro Version ends                                     */

    /*                                             Rewarded ads upgrade                                    */
    public void unlockMethod(final View v) {

        // Remaining ads are the required count minus those already watched for the current
        // feature. For example, with a required count of 3 and 1 watched, the title asks for 2. An
        // unknown feature code leaves the name empty and the count 0.
        int totalUnlockAds = Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count));
        int remaintnUnlckAds = 0;
        String featureName = "";

        switch (unlockFeature) {
            case 1:
                featureName = "Hidden Apps";
                remaintnUnlckAds = totalUnlockAds - sPrf.getHidnApsAdCnt();
                break;
            case 2:
                featureName = "Shortcut Apps";
                remaintnUnlckAds = totalUnlockAds - sPrf.getSrtAppAdCnt();
                break;
            case 3:
                featureName = "Starred Contacts";
                remaintnUnlckAds = totalUnlockAds - sPrf.getStarredAdCnt();
                break;
            case 4:
                featureName = "Events";
                remaintnUnlckAds = totalUnlockAds - sPrf.getEventsAdCnt();
                break;
            case 6:
                featureName = "Themes";
                remaintnUnlckAds = totalUnlockAds - sPrf.getThemeAdCnt();
                break;
            default:
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.CustomGlwngDlg);
        builder.setTitle("To experience " + featureName + " feature for 4 days watch " + remaintnUnlckAds + " ads")
                .setItems(R.array.proUnlockMethod, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        // The 'position' argument contains the index position
                        // of the selected item
                        switch (position) {
                            case 0:
                                watchAds();
                                break;
                            case 1:
                                UnlockPro(v);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Replaces rewardedAd with a new one and loads it. A loaded ad shows the ad_sign marker, which
     * the not-loaded toast calls the red mark. A failed load hides the marker and starts another
     * load right away.
     */
    public void loadRewrdAds() {

        rewardedAd = new RewardedAd(SettingsActivity.this, "ca-app-pub-0000000000000000/0000000000");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                ad_sign.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                ad_sign.setVisibility(View.GONE);
                loadRewrdAds();
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }


    public void watchAds() {
        // When no ad is ready, the marker is hidden and the user is asked to try again later.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adShowCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    ad_sign.setVisibility(View.GONE);
                }

                @Override
                public void onRewardedAdClosed() {
                    // A RewardedAd can be shown only once, so a fresh one is loaded after each
                    // close.
                    ad_sign.setVisibility(View.GONE);
                    loadRewrdAds();
                    // Ad closed.
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // User earned reward.
                    ad_sign.setVisibility(View.GONE);
                    // Adds one watched ad to the feature chosen before the dialog. While the new
                    // count is at or below the required count, each reward moves the expiry to
                    // four days from today. With a required count of 3, rewards one, two and three
                    // each reset the expiry, and the third unlocks the feature. The unlock shows
                    // on the next gate check, and chkTempSub runs on the next onResume.
                    switch (unlockFeature) {
                        case 1:
                            tempUnlockAdsCount = sPrf.getHidnApsAdCnt();
                            tempUnlockAdsCount++;
                            sPrf.setHidnApsAdCnt(tempUnlockAdsCount);

                            if (tempUnlockAdsCount <= Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
                                sPrf.setHidnApsTime(getRenewal());
                            }

                            break;
                        case 2:
                            tempUnlockAdsCount = sPrf.getSrtAppAdCnt();
                            tempUnlockAdsCount++;
                            sPrf.setSrtAppAdCnt(tempUnlockAdsCount);

                            if (tempUnlockAdsCount <= Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
                                sPrf.setSrtAppTime(getRenewal());
                            }

                            break;
                        case 3:
                            tempUnlockAdsCount = sPrf.getStarredAdCnt();
                            tempUnlockAdsCount++;
                            sPrf.setStarredAdCnt(tempUnlockAdsCount);

                            if (tempUnlockAdsCount <= Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
                                sPrf.setStarredTime(getRenewal());
                            }

                            break;
                        case 4:
                            tempUnlockAdsCount = sPrf.getEventsAdCnt();
                            tempUnlockAdsCount++;
                            sPrf.setEventsAdCnt(tempUnlockAdsCount);

                            if (tempUnlockAdsCount <= Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
                                sPrf.setEventsTime(getRenewal());
                            }

                            break;
                        case 6:
                            tempUnlockAdsCount = sPrf.getThemeAdCnt();
                            tempUnlockAdsCount++;
                            sPrf.setThemeAdCnt(tempUnlockAdsCount);

                            if (tempUnlockAdsCount <= Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count))) {
                                sPrf.setThemeTime(getRenewal());
                            }

                            break;
                        default:
                    }

                    // Cleared so the scratch count does not carry into the next reward.
                    tempUnlockAdsCount = 0;

                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // Ad failed to display.
                    loadRewrdAds();
                }
            };
            rewardedAd.show(SettingsActivity.this, adShowCallback);
        } else {
            ad_sign.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "ad not loaded. Try again when red mark is visible...", Toast.LENGTH_SHORT).show();
        }
    }
    /*                                            Rewarded ads upgrade ends                                */

    public void ActivatePro() {
        sPrf.setPurchased(true);
        ad_sign.setVisibility(View.GONE);
    }

    /**
     * Only the stored flag changes; views and any loaded ad are left as they are.
     */
    public void Deactivate() {
        sPrf.setPurchased(false);
    }

    /**
     * Disable sets the count and expiry of shortcut apps, starred or events back to zero, so their
     * gates ask for ads again. Other feature codes leave everything unchanged, and ok just closes
     * the dialog.
     */
    public void AlreadyUnlockedAlert(final int feature) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.CustomGlwngDlg);
        builder.setTitle("Already unlocked...")
                .setNegativeButton("Disable", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // User clicked Disable button
                        switch (feature) {
                            case 2:
                                sPrf.setSrtAppAdCnt(0);
                                sPrf.setSrtAppTime("0");
                                break;
                            case 3:
                                sPrf.setStarredAdCnt(0);
                                sPrf.setStarredTime("0");
                                break;
                            case 4:
                                sPrf.setEventsAdCnt(0);
                                sPrf.setEventsTime("0");
                                break;
                        }
                    }
                }).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // User closed dialog
            }
        })
                .show();
    }

    public void checkPerm() {
        int totalUnlockAds = Integer.parseInt(getString(R.string.Rewrd_AD_Unlock_Count));
        // Captured once, so a request made in the contacts part does not send the calendar part to
        // the app-info dialog in the same call.
        boolean askedBefore = permAsked;  // one request asks for all of perm

        /*contact permission*/
        if (sPrf.getPurchased() || sPrf.getStarredAdCnt() == totalUnlockAds) {
            // Because && binds tighter than ||, this reads: never asked here, or the system would
            // show a rationale for both permissions, or both are already granted. The else branch
            // covers a request already made with no rationale to show. In that case only the
            // app-info dialog can help. permAsked is an instance field, so it starts false again
            // whenever the activity is recreated.
            if (!askedBefore || shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) && shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE) || ActivityCompat.checkSelfPermission(getApplicationContext(), perm[1]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), perm[2]) == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), perm[1]) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getApplicationContext(), perm[2]) != PackageManager.PERMISSION_GRANTED) {
                    // Each call asks for the whole perm array, calendar included, under request
                    // codes 1 and 2.
                    ActivityCompat.requestPermissions(SettingsActivity.this, perm, 1);
                    ActivityCompat.requestPermissions(SettingsActivity.this, perm, 2);
                    permAsked = true;
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.CustomGlwngDlg);
                builder.setTitle("Give contact and call permission")
                        .setMessage("To see starred contacts go to BW Launcher app info and in permissions option allow permissions.")
                        .setNegativeButton("Reset this feature", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                sPrf.setStarredAdCnt(0);
                                sPrf.setStarredTime("0");
                            }
                        })
                        .setPositiveButton("app info", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this package's system app-info page, where the user can
                                // grant the permissions by hand.
                                Uri packageURI = Uri.parse("package:inc.apperz.bwlauncher");
                                Intent intnt = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intnt);
                            }
                        }).show();
            }
        }

        /*calendar permission*/
        if (sPrf.getPurchased() || sPrf.getEventsAdCnt() == totalUnlockAds) {
            // Same test for the calendar permission alone, used by events.
            if (!askedBefore || shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR) || ActivityCompat.checkSelfPermission(getApplicationContext(), perm[0]) == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), perm[0]) != PackageManager.PERMISSION_GRANTED) {
                    // Asks for the whole perm array under request code 0 when calendar access is
                    // missing.
                    ActivityCompat.requestPermissions(SettingsActivity.this, perm, 0);
                    permAsked = true;
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.CustomGlwngDlg);
                builder.setTitle("How to give permission?")
                        .setMessage("Go to BW Launcher app info and in permissions option allow permissions.")
                        .setNegativeButton("Reset this feature", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                sPrf.setEventsAdCnt(0);
                                sPrf.setEventsTime("0");
                            }
                        })
                        .setPositiveButton("app info", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Uri packageURI = Uri.parse("package:inc.apperz.bwlauncher");
                                Intent intnt = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intnt);
                            }
                        }).show();
            }
        }
    }

    /**
     * Opens the link read from the update JSON. pre_url stays null until ALUpdates has filled it.
     */
    public void Register(View vi) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pre_url));
        startActivity(intent);
    }

    /**
     * Fetches the update JSON off the main thread, then fills the promo card on the main thread in
     * onPostExecute.
     */
    class ALUpdates extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... str) {
            // Uses the url field set by onResume; the varargs are ignored.
            return Handler.excuteGet(url, "");
        }

        @Override
        protected void onPostExecute(String ou) {

            try {
                // An empty response leaves the card as it was.
                if (ou.length() < 1) {


                } else {

                    try {
                        JSONObject jOb = new JSONObject(ou);
                        // Only index 0 of the "BW Launcher" array is read. A missing array makes
                        // the next call throw, which the outer catch swallows.
                        JSONArray jArray = jOb.optJSONArray("BW Launcher");

                        for (int i = 0; i < 1; i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            String str_id = json_data.optString(KEY_APPID);
                            // A non-empty appid fills and shows the card with its text and link;
                            // an empty one hides it.
                            if (!str_id.equals("")) {
                                tv_pre_id.setText(str_id);
                                tv_pre_txt.setText(json_data.optString(KEY_TEXT));
                                pre_url = json_data.optString(KEY_URL);
                                tv_pre_url.setText(pre_url);
                                cv_pre.setVisibility(View.VISIBLE);
                            } else {
                                cv_pre.setVisibility(View.GONE);
                            }
                        }

                    } catch (JSONException e) {
                        e.getCause();
                    }
                }
            } catch (Exception ex) {
                ex.getCause();
            }
        }
    }
}
