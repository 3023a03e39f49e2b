/*
 * Declares an empty class with only a no-argument constructor.
 */
package inc.apperz.bwlauncher;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
