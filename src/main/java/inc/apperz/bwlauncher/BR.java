/*
 * Holds a single integer constant, _all, set to zero.
 */
package inc.apperz.bwlauncher;

public class BR {
    public static final int _all = 0;
}
