/*
 * Mutable record for one contact row: ContactAdapter shows getName and getN as text and getB as
 * the row image, and draws an empty image when b is null.
 */
package inc.apperz.bwlauncher.home;

import android.graphics.Bitmap;

public class ContactList {

    public String dsply_name;
    public String n;
    public String n2;
    public Bitmap b;

    public String getName(){
        return dsply_name;
    }

    public void setName(String s){
        dsply_name = s;
    }

    public String getN(){
        return n;
    }

    public void setN(String s){
        n = s;
    }

    public String getN2(){
        return n2;
    }

    public void setN2(String s){
        n2 = s;
    }

    public Bitmap getB(){
        return b;
    }

    public void setB(Bitmap s){
        b = s;
    }

}
