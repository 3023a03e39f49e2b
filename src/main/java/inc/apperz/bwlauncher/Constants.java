/*
 * Gathers the string keys under which SharedPref stores theme, purchase, ad count, ad time and ad
 * loading values, plus one boolean flag. CURRENT_THEME also names the preferences file itself.
 */
package inc.apperz.bwlauncher;

public final class Constants {

    public static final String CURRENT_THEME = "CURRENT_THEME";
    public static final String UPDATED_THEME = "UPDATED_THEME";
/**
 * Unlike its neighbours this is a boolean, not a key; SharedPref turns it into text with
 * String.valueOf to form the purchase key.
 */
public static final boolean PURCHASED_PRO = false;
    public static final String HDDN_APP_AD_COUNT = "HDDN_APP_AD_COUNT";
    public static final String STARRED_AD_COUNT = "STARRED_AD_COUNT";
    public static final String EVENTS_AD_COUNT = "EVENTS_AD_COUNT";
    public static final String SRT_APP_AD_COUNT = "SRT_APP_AD_COUNT";
    public static final String THEMES_AD_COUNT = "THEMES_AD_COUNT";
    public static final String HDDN_APP_AD_DTTE = "HDDN_APP_AD_DTTE";
    public static final String STARRED_AD_DTTE = "STARRED_AD_DTTE";
    public static final String EVENTS_AD_DTTE = "EVENTS_AD_DTTE";
    public static final String SRT_APP_AD_DTTE = "SRT_APP_AD_DTTE";
    public static final String THEMES_AD_DTTE = "THEMES_AD_DTTE";
    public static final String LOAD_ADS_FLAG = "LOAD_ADS_FLAG";


}
