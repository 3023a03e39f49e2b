/*
 * Mutable holder for one app entry's name and package label, read by AppAdapter when it fills a
 * row.
 */
package inc.apperz.bwlauncher.home;

public class AppList {

    public String name;
    public String packageLabel;

    public String getName(){
        return name;
    }

    public void setName(String s){
        name = s;
    }

    public String getPackageLabel(){
        return packageLabel;
    }

    public void setPackageLabel(String s){
        packageLabel = s;
    }

}
