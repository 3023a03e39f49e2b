/*
 * Tests the apps table controller on the Robolectric application's database. Shortcuts are unique
 * by name and deleted by package; hiding an app drops its shortcut, stores it once, and hidden
 * apps are listed sorted ignoring case. Rows are compared as "name package" strings built from
 * each AppList.
 */
package inc.apperz.bwlauncher.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import inc.apperz.bwlauncher.home.AppList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsTableControllerTest {

    private final AppsTableController apps = new AppsTableController(RuntimeEnvironment.getApplication());

    private static AppsObject app(String name, String pkg) {
        AppsObject app = new AppsObject();
        app.appName = name;
        app.appPackage = pkg;
        return app;
    }

    private static List<String> rows(List<AppList> list) {
        List<String> rows = new ArrayList<>();
        for (AppList app : list) {
            rows.add(app.getName() + " " + app.getPackageLabel());
        }
        return rows;
    }

    @Test
    public void shortcutsAreAddedOncePerNameListedAndDeletedByPackage() {
        assertTrue(apps.createSrt(app("Mail", "m.pkg")));
        // Same name with another package is refused, so the name alone decides duplicates.
        assertFalse(apps.createSrt(app("Mail", "other.pkg")));
        assertTrue(apps.createSrt(app("Clock", "c.pkg")));

        assertEquals(2, apps.srtAppsCount());
        List<String> rows = rows(apps.getSrtApps());
        assertEquals(2, rows.size());
        assertTrue(rows.contains("Mail m.pkg") && rows.contains("Clock c.pkg"));

        // Deleting by package removes only Mail's row.
        apps.delete("m.pkg");
        assertEquals(List.of("Clock c.pkg"), rows(apps.getSrtApps()));
    }

    @Test
    public void hiddenAppsAreStoredOnceSortedIgnoringCaseAndUnhidden() {
        apps.createSrt(app("Beta", "b.pkg"));
        apps.hideApp(app("Beta", "b.pkg"));
        apps.hideApp(app("Beta", "b.pkg"));
        apps.hideApp(app("alpha", "a.pkg"));

        // Hiding Beta removed its shortcut, and hiding it twice still counts once.
        assertEquals(0, apps.srtAppsCount());
        assertEquals(2, apps.hidnAppCount());
        assertTrue(apps.chkHiddenApp("b.pkg"));
        // ShadowCloseGuard collects close-guard reports, so an unchanged count shows that looking
        // up a missing package left no cursor open.
        int openBefore = ShadowCloseGuard.getErrors().size();
        assertFalse(apps.chkHiddenApp("x.pkg"));
        assertEquals("the check leaves no cursor open", openBefore, ShadowCloseGuard.getErrors().size());
        assertEquals(List.of("alpha a.pkg", "Beta b.pkg"), rows(apps.getHiddenApps()));

        apps.unHideApp(app("alpha", "a.pkg"));
        assertEquals(List.of("Beta b.pkg"), rows(apps.getHiddenApps()));
        apps.hideApp(app("alpha", "a.pkg"));
        // Clears every hidden row, including the one hidden again just before.
        apps.unHideAllApp();
        assertEquals(0, apps.hidnAppCount());
    }
}
