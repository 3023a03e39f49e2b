/*
 * Carries an app's display name and package name between callers and the database tables.
 */
package inc.apperz.bwlauncher.database;

public class AppsObject {

    public String appName;
    public String appPackage;

}
