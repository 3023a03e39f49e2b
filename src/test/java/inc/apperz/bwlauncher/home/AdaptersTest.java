/*
 * Inflates rows of ContactAdapter and EventsAdapter into a plain FrameLayout parent and reads the
 * texts and image each row shows. The contact test passes the first row back in for the second
 * item, checking that a reused row drops the earlier bitmap when its item has none.
 */
package inc.apperz.bwlauncher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import inc.apperz.bwlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void contactRowsShowNameNumberAndOnlyTheirOwnBitmap() {
        ContactList withPhoto = new ContactList();
        withPhoto.setName("Ann");
        withPhoto.setN("555-0101");
        // A small bitmap is enough; the check compares the very object, not its pixels.
        withPhoto.setB(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ContactList withoutPhoto = new ContactList();
        withoutPhoto.setName("Bob");
        withoutPhoto.setN("555-0102");
        ContactAdapter adapter = new ContactAdapter(context, new ArrayList<>(Arrays.asList(withPhoto, withoutPhoto)));

        View row = adapter.getView(0, null, parent);
        assertEquals("Ann", text(row, R.id.cntct_name));
        assertEquals("555-0101", text(row, R.id.cntct_n));
        assertSame(withPhoto.getB(), ((BitmapDrawable) ((ImageView) row.findViewById(R.id.r_img)).getDrawable()).getBitmap());

        // Passing the first row as convertView makes the adapter rebind it; its image must be
        // cleared rather than left showing Ann's bitmap.
        View recycled = adapter.getView(1, row, parent);
        assertEquals("Bob", text(recycled, R.id.cntct_name));
        assertEquals("555-0102", text(recycled, R.id.cntct_n));
        assertNull(((ImageView) recycled.findViewById(R.id.r_img)).getDrawable());
    }

    @Test
    public void eventRowsShowTitleDateAndEndDate() {
        EventsList event = new EventsList();
        event.setEvnt_title("Standup");
        event.setEvnt_date("17/12/2026 09:00");
        event.setevnt_endDt("17/12/2026 09:15");

        // The row shows the three strings exactly as set, with no reformatting of the dates.
        View row = new EventsAdapter(context, new ArrayList<>(Arrays.asList(event))).getView(0, null, parent);
        assertEquals("Standup", text(row, R.id.evnt_title));
        assertEquals("17/12/2026 09:00", text(row, R.id.evnt_date));
        assertEquals("17/12/2026 09:15", text(row, R.id.evnt_endDt));
    }
}
