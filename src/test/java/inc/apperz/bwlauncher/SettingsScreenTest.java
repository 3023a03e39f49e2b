/*
 * Checks the settings screen as first launched: with theme 3 saved before launch, the activity's
 * colorAccent and the first row's text and shadow colors all take that theme's color, the version
 * label reads "v1.2", and the list holds its eleven entries in order.
 */
package inc.apperz.bwlauncher;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void opensInTheSavedThemeWithVersionAndEntries() {
        // Saved before launch so that the new activity finds it while it is being created.
        new SharedPref(RuntimeEnvironment.getApplication()).setCstmTheme(3);
        SettingsActivity activity = Start.<SettingsActivity>launch().get();

        TypedValue accent = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(0xFF00E5FF, accent.data);
        assertEquals("v1.2", ((TextView) activity.findViewById(R.id.version)).getText().toString());

        ListView list = activity.findViewById(R.id.setting_list);
        // Reads the adapter's items by position, which covers entries scrolled off screen, unlike
        // the list's child views.
        String[] entries = new String[list.getCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = (String) list.getItemAtPosition(i);
        }
        assertEquals(Arrays.asList("FAQs", "Hidden Apps", "Subscription", "Themes", "Unlock pro",
                "Set default launcher", "Know more", "Share", "Unlock shortcut apps", "Unlock Starred",
                "Unlock Events"), Arrays.asList(entries));
        // Only the first row is checked; its text and its shadow carry the same accent color.
        TextView row = (TextView) list.getChildAt(0);
        assertEquals(0xFF00E5FF, row.getCurrentTextColor());
        assertEquals(0xFF00E5FF, row.getShadowColor());
    }
}
