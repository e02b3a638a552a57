/*
 * Shows the stored locations on a map. onCreate sets up the toolbar, a banner ad, the address
 * button and the map fragment, then starts LoadData. LoadData reads the rows through DBHandler off
 * the main thread into the shared arraylist. Its onPostExecute draws a marker per row, joins the
 * rows with a blue line in list order and moves the camera to the last row. The options menu
 * changes the map type or opens LocationsAddress with the same list, so both depend on the map
 * existing and the list being loaded.
 */
package st.locationmanager;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class ViewLocation extends AppCompatActivity{
Button viewaddress;
    Context mContext=this;
    GoogleMap googleMap;
    Toolbar toolbar;
    LocationListAdapter adapter;
    /**
     * Shared by the button, the menu and LoadData. It starts empty in onCreate and is replaced by
     * the database rows in doInBackground, so LocationsAddress receives the list as it stands at
     * the moment of the tap.
     */
    List<LocationList> arraylist;
    ListView listview;
    DBHandler db;
    /**
     * Last map type picked from the menu, kept here so onOptionsItemSelected can apply it in one
     * place after the switch.
     */
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    /**
     * Held by the activity because LoadData creates it in onPreExecute and must reach it again in
     * onPostExecute to dismiss it.
     */
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            overridePendingTransition(R.anim.activity_open_translate,
                    R.anim.activity_close_scale);
        setContentView(R.layout.viewlocation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listview=(ListView)findViewById(R.id.location_list);
       db= new DBHandler(mContext);
        arraylist = new ArrayList<LocationList>();
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
       AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        viewaddress=(Button)findViewById(R.id.viewadd);
        viewaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address screen only when the list exists; before LoadData finishes,
                // this sends the empty list made above.
                if(arraylist!=null) {
                    Intent i = new Intent(mContext, LocationsAddress.class);
                    i.putExtra("locationlist", (ArrayList) arraylist);
                    startActivity(i);
                }
            }
        });
        // googleMap is always null here since onCreate assigns it first; the map is set up once
        // from the fragment, which gives none when the map can't be made.
        if (googleMap == null) {
            googleMap =((MapFragment) getFragmentManager().
                    findFragmentById(R.id.maphrz)).getMap();
            if (googleMap != null) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                googleMap.getUiSettings().setCompassEnabled(true);
                googleMap.getUiSettings().setRotateGesturesEnabled(true);
                googleMap.getUiSettings().setZoomGesturesEnabled(true);
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
            }
        }


        // Started after the map is fetched because onPostExecute draws straight onto googleMap.
        new LoadData(mContext).execute();

    }
    public void mapfilllocation() {
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initilizeMap() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.map_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Map-type items only record the choice, and the line after the switch applies it. Every
        // item, including unknown ones, is reported handled by returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.normal_map:
                mapType = GoogleMap.MAP_TYPE_NORMAL;
                break;
            case R.id.satellite_map:
                mapType = GoogleMap.MAP_TYPE_SATELLITE;
                break;
            case R.id.terrain_map:
                mapType = GoogleMap.MAP_TYPE_TERRAIN;
                break;
            case R.id.hybrid_map:
                mapType = GoogleMap.MAP_TYPE_HYBRID;
                break;
            case R.id.map_address:

                if(arraylist!=null) {
                    Intent i = new Intent(mContext, LocationsAddress.class);
                    i.putExtra("locationlist", (ArrayList) arraylist);
                    startActivity(i);
                }

                break;
            default:
                break;
        }
        // Guarded because the fragment may not have given a map. The home and address items
        // reapply the unchanged type, which leaves the map as it was.
        if (googleMap != null) googleMap.setMapType(mapType);
        return true;
    }

    /**
     * Loads the rows on a worker thread and draws them on the main thread. It writes into the
     * activity's arraylist and dialog rather than returning data, so the String result is always
     * empty.
     */
    class LoadData extends AsyncTask<String, String, String> {
        String result = "";
        ArrayList<LatLng> points = null;
        PolylineOptions lineOptions=null;
        Context aContext;


        public LoadData(Context context) {
           aContext = context;
        }

        /**
         * The dialog can't be cancelled, so the screen stays blocked until onPostExecute dismisses
         * it.
         */
        protected void onPreExecute() {
            dialog = new ProgressDialog(aContext);
            dialog.setMessage("Loading...");
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Runs off the main thread, so only the database read happens here. points and
                // lineOptions are created here and filled later in onPostExecute. Any failure is
                // only logged, leaving the list as it was.
                arraylist = db.getAllIncident();

                points = new ArrayList<LatLng>();
                lineOptions = new PolylineOptions();
            } catch (Exception e) {
                Log.e("Error ---", e.toString());
            }
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            Log.d("result", "" + result);
            try {
                // Example with three rows: row 0 gets a green marker titled Ended here, row 1 gets
                // the plot icon titled with its time, and row 2 gets a red marker titled Start
                // from here. The camera goes to row 2 and the line runs 0, 1, 2.
                for (int i = 0; i < arraylist.size(); i++) {
                    Log.e("sss",arraylist.get(i).getLatitude());
                    // The first-row test comes first, so a single row gets only the green marker.
                    // That row is still the last row, so the camera still moves to it.
                    if(i==0)
                    {
                        MarkerOptions marker = new MarkerOptions().position(new LatLng( Double.parseDouble(arraylist.get(i).getLatitude()),Double.parseDouble(arraylist.get(i).getLogitude()))).title(" Ended here");
                        marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                        googleMap.addMarker(marker);
                    }
                    else
                    if(i==(arraylist.size()-1))
                    {
                        MarkerOptions marker = new MarkerOptions().position(new LatLng( Double.parseDouble(arraylist.get(i).getLatitude()),Double.parseDouble(arraylist.get(i).getLogitude()))).title("Start from here");
                        marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                        googleMap.addMarker(marker);
                    }
                    else
                    {
                        MarkerOptions marker = new MarkerOptions().position(new LatLng( Double.parseDouble(arraylist.get(i).getLatitude()),Double.parseDouble(arraylist.get(i).getLogitude()))).title(arraylist.get(i).getTime());
                        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.plot));
                        googleMap.addMarker(marker);
                    }
                    // Coordinates are stored as strings. A value that isn't a number throws
                    // NumberFormatException, which the catch below logs; markers already added
                    // stay and the line is skipped.
                    double lat=Double.parseDouble( arraylist.get(i).getLatitude());
                    double lng=Double.parseDouble(arraylist.get(i).getLogitude());
                    // Creating a LatLng object for the current location
                    LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    // Zoom 14, centred on the last row, which is the same point as the red marker
                    // when there are two or more rows.
                    if(i==(arraylist.size()-1)) {
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(Double.parseDouble(arraylist.get(i).getLatitude()), Double.parseDouble(arraylist.get(i).getLogitude()))).zoom(14).build();
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                }
                // Points are in list order, so the line follows the database order. With no rows,
                // an empty polyline is still added.
                lineOptions.addAll(points);
                lineOptions.width(5);
                lineOptions.color(Color.BLUE);
                googleMap.addPolyline(lineOptions);
            } catch (Exception e) {
                Log.e("Error ---", e.toString());
                // Dismissed here and again below so the dialog closes whether or not drawing
                // failed.
                dialog.dismiss();
            }
            dialog.dismiss();
            super.onPostExecute(result);
        }
    }

}
