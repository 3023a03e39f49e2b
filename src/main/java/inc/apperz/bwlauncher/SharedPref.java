/*
 * Wraps one private SharedPreferences file as typed getters and setters for the launcher's theme,
 * purchase flag, per-screen ad counters and ad times. The constructor opens the file and one
 * editor that every setter reuses; each setter puts a single value and commits at once, so a later
 * getter on any instance sees it. Getters fall back to 0, false or the text "0" when nothing was
 * stored.
 */
package inc.apperz.bwlauncher;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    SharedPreferences prefs;
    /**
     * Created once in the constructor and shared by all setters; because each setter commits right
     * after its put, no pending edits pile up between calls.
     */
    SharedPreferences.Editor editor;
    Context mContext;

    public SharedPref(Context mContext){
        this.mContext = mContext;
        // The file is named by the CURRENT_THEME string, which is also the key setCstmTheme writes
        // inside it.
        prefs = mContext.getSharedPreferences(Constants.CURRENT_THEME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setCstmTheme(int theme){
        editor.putInt(Constants.CURRENT_THEME, theme);
        // commit writes synchronously on the calling thread; its boolean result is ignored here
        // and in the other setters.
        editor.commit();
    }

    public int getCstmTheme(){
        return prefs.getInt(Constants.CURRENT_THEME, 0);
    }
    public void setThmUpdated(int updted){
        editor.putInt(Constants.UPDATED_THEME, updted);
        editor.commit();
    }

    public int getThmUpdated(){
        return prefs.getInt(Constants.UPDATED_THEME, 0);
    }

    public void setPurchased(Boolean updted){
        // The key is the text of the PURCHASED_PRO boolean, so getPurchased must build it the same
        // way to read the value back.
        editor.putBoolean(String.valueOf(Constants.PURCHASED_PRO), updted);
        editor.commit();
    }

    public boolean getPurchased(){
        return prefs.getBoolean(String.valueOf(Constants.PURCHASED_PRO), false);
    }

    ///////// AD SHRPREF /////////////
    public void setHidnApsAdCnt(int count){
        editor.putInt(Constants.HDDN_APP_AD_COUNT, count);
        editor.commit();
    }
    public int getHidnApsAdCnt(){
        return prefs.getInt(Constants.HDDN_APP_AD_COUNT, 0);
    }
    public void setStarredAdCnt(int count){
        editor.putInt(Constants.STARRED_AD_COUNT, count);
        editor.commit();
    }
    public int getStarredAdCnt(){
        return prefs.getInt(Constants.STARRED_AD_COUNT, 0);
    }
    public void setEventsAdCnt(int count){
        editor.putInt(Constants.EVENTS_AD_COUNT, count);
        editor.commit();
    }
    public int getEventsAdCnt(){
        return prefs.getInt(Constants.EVENTS_AD_COUNT, 0);
    }
    public void setSrtAppAdCnt(int count){
        editor.putInt(Constants.SRT_APP_AD_COUNT, count);
        editor.commit();
    }
    public int getSrtAppAdCnt(){
        return prefs.getInt(Constants.SRT_APP_AD_COUNT, 0);
    }
    public void setThemeAdCnt(int count){
        editor.putInt(Constants.THEMES_AD_COUNT, count);
        editor.commit();
    }
    public int getThemeAdCnt(){
        return prefs.getInt(Constants.THEMES_AD_COUNT, 0);
    }
    /////////////////// AD TIME ///////////////////
    public void setHidnApsTime(String count){
        editor.putString(Constants.HDDN_APP_AD_DTTE, count);
        editor.commit();
    }
    public String getHidnApsTime(){
        return prefs.getString(Constants.HDDN_APP_AD_DTTE, "0");
    }
    public void setStarredTime(String count){
        editor.putString(Constants.STARRED_AD_DTTE, count);
        editor.commit();
    }
    public String getStarredTime(){
        return prefs.getString(Constants.STARRED_AD_DTTE, "0");
    }
    public void setEventsTime(String count){
        editor.putString(Constants.EVENTS_AD_DTTE, count);
        editor.commit();
    }
    public String getEventsTime(){
        return prefs.getString(Constants.EVENTS_AD_DTTE, "0");
    }
    public void setSrtAppTime(String count){
        editor.putString(Constants.SRT_APP_AD_DTTE, count);
        editor.commit();
    }
    public String getSrtAppTime(){
        return prefs.getString(Constants.SRT_APP_AD_DTTE, "0");
    }
    public void setThemeTime(String count){
        editor.putString(Constants.THEMES_AD_DTTE, count);
        editor.commit();
    }
    public String getThemeTime(){
        return prefs.getString(Constants.THEMES_AD_DTTE, "0");
    }
    /**
     * Stored as an int flag; getLoadAds returns 0 before any call.
     */
    public void setLoadAds(int flag){
        editor.putInt(Constants.LOAD_ADS_FLAG, flag);
        editor.commit();
    }
    public int getLoadAds(){
        return prefs.getInt(Constants.LOAD_ADS_FLAG, 0);
    }
}
