/*
 * Robolectric tests of the two map screens, ViewLocation and DateLocatioActivity, run against the
 * GoogleMap class under stubs, whose public lists record every marker, line and camera move. Each
 * test starts with three stored rows, two dated 2026-12-16 and one dated the 17th, and with a
 * package named com.google.android.gms installed, which is what makes that MapFragment return a
 * map. The last test removes the package to check how the screens behave when they get no map.
 */
package st.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Before
    public void storeThreeLocationsWithPlayServices() {
        // AsyncTask work runs at once, so the markers are already added when setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // The MapFragment under stubs returns a map only while this package is present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        db.addLocation(new LocationList("1.0", "10.0", "2026-12-16", "10:00:00"));
        db.addLocation(new LocationList("2.0", "20.0", "2026-12-16", "11:00:00"));
        // Inserted in this order, so ids 1 to 3 make latitude 3.0 the newest row.
        db.addLocation(new LocationList("3.0", "30.0", "2026-12-17", "09:00:00"));
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<String>();
        // Reads the public markers list that the map class under stubs keeps.
        for (MarkerOptions marker : map.markers) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void viewLocationDrawsAllNewestFirstAndOpensTheirAddresses() {
        ViewLocation screen = Robolectric.buildActivity(ViewLocation.class).setup().get();
        GoogleMap map = screen.googleMap;
        // The middle marker is titled with its row's time, 11:00:00, which belongs to latitude
        // 2.0. The leading space in " Ended here" is part of the expected title.
        assertEquals(List.of(" Ended here", "11:00:00", "Start from here"), titles(map));
        assertEquals(1, map.polylines.size());
        // One polyline joins all three stored points.
        assertEquals(3, map.polylines.get(0).getPoints().size());
        // The camera ends on latitude 1.0, the oldest row.
        assertEquals(1.0, map.cameraPosition.target.latitude, 0);

        // The options item with id satellite_map switches the map type.
        shadowOf(screen).clickMenuItem(R.id.satellite_map);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

        screen.findViewById(R.id.viewadd).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LocationsAddress.class.getName(), next.getComponent().getClassName());
        // viewadd passes all three rows under "locationlist", the extra that LocationsAddressTest
        // opens that screen with.
        assertEquals(3, ((List<?>) next.getSerializableExtra("locationlist")).size());
    }

    @Test
    public void dateLocatioDrawsOnlyThatDateOldestFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateLocatioActivity.class)
                .putExtra("date", "2026-12-16");
        DateLocatioActivity screen = Robolectric.buildActivity(DateLocatioActivity.class, intent).setup().get();
        // Only the two rows dated 2026-12-16 get markers. Their titles, " Start Here" then " Ended
        // Here", are capitalised differently from ViewLocation's.
        assertEquals(List.of(" Start Here", " Ended Here"), titles(screen.googleMap));
    }

    @Test
    public void withoutPlayServicesBothScreensSaySoAndKeepWorking() {
        // With the package removed, getMap returns null, so both screens take their no-map path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.android.gms");
        ViewLocation all = Robolectric.buildActivity(ViewLocation.class).setup().get();
        // The toast text ViewLocation is expected to show when it gets no map.
        assertEquals("Sorry! unable to create maps", ShadowToast.getTextOfLatestToast());
        // The loading dialog must be dismissed even when there is no map.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(all).clickMenuItem(R.id.map_address);
        // map_address still starts LocationsAddress with all three rows.
        assertEquals(3, ((List<?>) shadowOf(all).getNextStartedActivity().getSerializableExtra("locationlist")).size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateLocatioActivity.class)
                .putExtra("date", "2026-12-16");
        DateLocatioActivity day = Robolectric.buildActivity(DateLocatioActivity.class, intent).setup().get();
        // The count is 2: one toast from each screen.
        assertEquals(2, ShadowToast.shownToastCount());
        shadowOf(day).clickMenuItem(R.id.satellite_map);
        // The satellite action on a screen without a map must leave the activity running; an
        // exception here would fail the test.
        assertFalse(day.isFinishing());
    }
}
