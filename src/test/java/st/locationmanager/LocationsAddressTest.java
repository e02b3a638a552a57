/*
 * Robolectric tests of the LocationsAddress screen, opened with a list of LocationList objects as
 * an extra. They check that the screen lists rows 100 at a time, that each row shows the
 * geocoder's address or else the coordinates, and that an empty list closes the loading dialog.
 * Before each test, AsyncTask work is set to run at once on the calling thread, so loading
 * finishes within setup.
 */
package st.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationsAddressTest {

    @Before
    public void runLoadingAtOnce() {
        // Runnable::run executes each paused AsyncTask's work synchronously. The counts checked
        // below are therefore final right after setup, or after idling the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Builds count identical locations and passes them under the "locationlist" extra, the key
     * MapScreensTest reads from ViewLocation's intent. setup runs create, start and resume.
     */
    private static LocationsAddress open(int count) {
        ArrayList<LocationList> locations = new ArrayList<LocationList>();
        for (int i = 0; i < count; i++) {
            locations.add(new LocationList("1.5", "2.5", "2026-12-16", "10:00:00"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationsAddress.class)
                .putExtra("locationlist", locations);
        return Robolectric.buildActivity(LocationsAddress.class, intent).setup().get();
    }

    @Test
    public void lists100RowsThen100MoreAtTheEnd() {
        LocationsAddress screen = open(150);
        // Of 150 locations, only the first 100 are in the adapter at first.
        assertEquals(100, screen.list.getAdapter().getCount());
        // Selecting row 99, the last one shown, and then idling makes the screen add the remaining
        // 50, bringing the count to 150.
        screen.list.setSelection(99);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(150, screen.list.getAdapter().getCount());
    }

    @Test
    public void rowShowsTheGeocodersAddressOrTheCoordinates() {
        LocationsAddress screen = open(1);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main Street");
        // The shadow Geocoder returns this list from getFromLocation, so getView shows the first
        // line of this address.
        shadowOf(screen.adapter.geocoder).setFromLocation(List.of(address));
        // A null convertView forces a fresh inflate instead of reuse.
        View row = screen.adapter.getView(0, null, screen.list);
        assertEquals("10:00:00", ((TextView) row.findViewById(R.id.location_time)).getText().toString());
        assertEquals("1 Main Street", ((TextView) row.findViewById(R.id.location_address)).getText().toString());

        // An empty lookup result leaves the default text, the latitude and longitude joined by a
        // comma and a space.
        shadowOf(screen.adapter.geocoder).setFromLocation(List.of());
        row = screen.adapter.getView(0, null, screen.list);
        assertEquals("1.5, 2.5", ((TextView) row.findViewById(R.id.location_address)).getText().toString());
    }

    @Test
    public void emptyListClosesLoadingAndShowsNoRow() {
        LocationsAddress screen = open(0);
        // With zero locations, the loading dialog must already be dismissed and must not be left
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, screen.list.getAdapter().getCount());
    }
}
