/*
 * Builds one list row per LocationList on demand and reuses recycled row views. For each row it
 * draws, it runs a reverse-geocode lookup through Geocoder.getFromLocation, which returns its
 * result directly to the caller.
 */
package st.locationmanager;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the address list: each location's time and the address that the geocoder finds for it,
 * or its coordinates where none is found.
 */
public class LocationListAdapter extends ArrayAdapter<LocationList> {

    /**
     * Package-visible; the tests reach it to set the lookup results. One Geocoder, built from the
     * adapter's context, serves every row.
     */
    Geocoder geocoder;

    public LocationListAdapter(Context context, int resource, List<LocationList> objects) {
        super(context, resource, objects);
        geocoder = new Geocoder(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in. The false argument leaves
            // attaching the row to the ListView.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.location_row, parent, false);
        }
        LocationList location = getItem(position);
        // This is the default text, for example "1.5, 2.5". It is kept if parsing fails, the
        // lookup fails, or the lookup finds no address.
        String address = location.getLatitude() + ", " + location.getLogitude();
        try {
            // The stored text is parsed back to doubles. A non-numeric value throws
            // NumberFormatException, which the catch below handles. At most 1 result is asked for.
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(location.getLatitude()),
                    Double.parseDouble(location.getLogitude()), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // Any exception, including IOException from the lookup, is only logged, and the row
            // keeps the coordinates.
            Log.e("Error ---", e.toString());
        }
        ((TextView) convertView.findViewById(R.id.location_time)).setText(location.getTime());
        ((TextView) convertView.findViewById(R.id.location_address)).setText(address);
        return convertView;
    }
}
