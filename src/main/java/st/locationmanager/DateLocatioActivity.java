/*
 * Loads the location records saved for one date and draws them as a route on a Google map. The
 * date comes from the "date" intent extra. LoadData queries DBHandler on a background thread and
 * stores the rows in the shared arraylist field. Its UI-thread callback then adds one marker per
 * record, joins the records with a blue polyline and moves the camera to the last record. The
 * options menu changes the map type, and both the address button and the address menu item pass
 * the same arraylist to LocationsAddress under the key "locationlist".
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

public class DateLocatioActivity extends AppCompatActivity {

	/**
	 * The activity is its own context here, and that context is used for DBHandler, the intents
	 * and LoadData's progress dialog.
	 */
	Context mContext = DateLocatioActivity.this;
	/**
	 * Holds the last map type picked from the menu; onOptionsItemSelected reapplies it after every
	 * item, including home and map_address.
	 */
	private int mapType = GoogleMap.MAP_TYPE_NORMAL;
	GoogleMap googleMap;
	DBHandler db;
	/**
	 * Starts as an empty list in onCreate and is replaced by the query result in doInBackground,
	 * so the click handlers see the empty list until loading finishes, and see null if the query
	 * returned null.
	 */
	List<LocationList> arraylist;
	ListView listview;
	Button viewaddress;
	/**
	 * Created in LoadData.onPreExecute and dismissed in onPostExecute; it lives on the activity so
	 * the inner task can reach it.
	 */
	ProgressDialog dialog;
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		setContentView(R.layout.activity_date_locatio);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.back);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Must exist before LoadData is executed at the end of onCreate, because doInBackground
		// queries it.
		db = new DBHandler(mContext);
		arraylist = new ArrayList<LocationList>();
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
		AdView mAdView = new AdView(DateLocatioActivity.this);
		mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mAdView.setAdSize(AdSize.SMART_BANNER);
		layout.addView(mAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		if (googleMap == null) {
			// getMap() can return null. When it does, a toast is shown, the menu skips setMapType,
			// and the drawing in onPostExecute fails inside its own catch.
			googleMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapdate)).getMap();
			if (googleMap != null) {
				// Matches the initial value of mapType, so the first menu selection of "normal"
				// changes nothing visible.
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

		viewaddress = ((Button)findViewById(R.id.viewadd));
		viewaddress.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Guards the case where the date query returned null; an empty list is still
				// passed through.
				if(arraylist != null)
				{
					Intent i = new Intent(mContext,LocationsAddress.class);
					// The cast makes the list a Serializable extra; LocationsAddress reads it back
					// with getSerializableExtra under the same key.
					i.putExtra("locationlist", (ArrayList<LocationList>)arraylist);
					startActivity(i);

				}
			}
		});
		// Started last so that googleMap and db are already set when the task's callbacks use
		// them.
		new LoadData(mContext).execute();

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initilizeMap() {
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.map_menu, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored, and this method returns true for every item.
		super.onOptionsItemSelected(item);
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
		if(arraylist != null)
		{
			Intent i = new Intent(mContext,LocationsAddress.class);
			i.putExtra("locationlist", (ArrayList<LocationList>) arraylist);
			startActivity(i);
		}
		break;
		}
		// Runs after every case; the null check covers a map that could not be created.
		if (googleMap != null) googleMap.setMapType(mapType);
		return true;
	}

	/**
	 * Draws the same route as LoadData.onPostExecute but labels the first record "Ended Here" and
	 * the last "Start from Here", and zooms to 10. Any exception, such as a bad coordinate or a
	 * null map, is swallowed, and markers added before the failure stay on the map.
	 */
	public void mapfilllocation() {
		try {

			ArrayList<LatLng> points = new ArrayList<LatLng>();
			PolylineOptions polyLineOptions = new PolylineOptions();
			for (int i = 0; i < arraylist.size(); i++) {
				Log.e("sss", arraylist.get(i).getLatitude());
				Log.e("nnn", arraylist.get(i).getLogitude());
				MarkerOptions marker;

				// With a single record, i == 0 takes this branch, so only a green marker appears,
				// yet the camera step below still runs because 0 is also size - 1.
				if (i == 0)
				{
					marker = new MarkerOptions()
							.position(new LatLng(Double.parseDouble(arraylist.get(i).getLatitude()), Double.parseDouble(arraylist.get(i).getLogitude())))
							.title(" Ended Here");
					marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
					googleMap.addMarker(marker);
				}
				else if (i == arraylist.size() - 1)
				{
					marker = new MarkerOptions()
							.position(new LatLng(Double.parseDouble(arraylist.get(i).getLatitude()), Double.parseDouble(arraylist.get(i).getLogitude())))
							.title(" Start from Here");
					marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
					googleMap.addMarker(marker);
				}
				else
				{
					marker = new MarkerOptions()
							.position(new LatLng(Double.parseDouble(arraylist.get(i).getLatitude()), Double.parseDouble(arraylist.get(i).getLogitude())))
							.title(arraylist.get(i).getTime());
					marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.plot));
					googleMap.addMarker(marker);
				}
				// Coordinates are stored as strings and parsed on every use; a non-numeric value
				// throws NumberFormatException and stops the loop.
				double dlat = Double.parseDouble(arraylist.get(i).getLatitude());
				double dlon = Double.parseDouble(arraylist.get(i).getLogitude());
				LatLng position = new LatLng(dlat, dlon);
				points.add(position);
				if (i == arraylist.size() - 1)
				{
					CameraPosition cameraPosition = new CameraPosition.Builder()
							.target(new LatLng(Double.parseDouble(arraylist.get(i).getLatitude()), Double.parseDouble(arraylist.get(i).getLogitude()))).zoom(10).build();
					googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
				}
			}
			// The polyline joins the points in list order, so the route follows the order the
			// database returned.
			polyLineOptions.addAll(points);
			polyLineOptions.width(5);
			polyLineOptions.color(Color.BLUE);
		googleMap.addPolyline(polyLineOptions);

		} catch (Exception e) {
		}
	}

	/**
	 * points and polyLineOptions are created in doInBackground and filled in onPostExecute; result
	 * is never changed from "" and is only logged.
	 */
	class LoadData extends AsyncTask<String, String, String> {

		String result = "";
		Context aContext;
		ArrayList<LatLng> points = null;
		PolylineOptions polyLineOptions = null;

		public LoadData(Context context) {

			this.aContext = context;
		}
		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(aContext);
			dialog.setMessage("Loading...");
			// Not cancelable, so the user cannot dismiss the dialog while the query runs.
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}
		protected String doInBackground(String... params)
		{
			try {

				// If the extras are missing, the exception is logged and points and
				// polyLineOptions stay null. onPostExecute then fails at addAll inside its catch,
				// and only the dialog is dismissed.
				String datas = getIntent().getExtras().getString("date");
				// Assigned on the worker thread; AsyncTask makes the new value visible to
				// onPostExecute on the UI thread.
				arraylist = db.getAllaccordingtodate(datas);
				points = new ArrayList<LatLng>();
				polyLineOptions = new PolylineOptions();

			} catch (Exception e) {
				Log.e("Error ---", e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			Log.d("result", "" + result);

			try {

				// For three records, i = 0 gets a green "Start Here" marker, i = 1 gets the plot
				// icon titled with its time, and i = 2 gets a red "Ended Here" marker, after which
				// the camera animates to record 2 at zoom 14.
				for (int i = 0; i < arraylist.size(); i++) {

					Log.e("sss", arraylist.get(i).getLatitude());
					MarkerOptions marker;
					if(i == 0)
					{
						marker = new MarkerOptions()
								.position(new LatLng(Double.parseDouble(arraylist.get(i).getLatitude()), Double.parseDouble(arraylist.get(i).getLogitude())))
								.title(" Start Here");
						marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
						googleMap.addMarker(marker);
					}
					else if(i == arraylist.size() - 1)
					{
						marker = new MarkerOptions()
								.position(new LatLng(Double.parseDouble(arraylist.get(i).getLatitude()), Double.parseDouble(arraylist.get(i).getLogitude())))
								.title(" Ended Here");
						marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
						googleMap.addMarker(marker);
					}
					else
					{
						marker = new MarkerOptions()
								.position(new LatLng(Double.parseDouble(arraylist.get(i).getLatitude()), Double.parseDouble(arraylist.get(i).getLogitude())))
								.title(arraylist.get(i).getTime());
						marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.plot));
						googleMap.addMarker(marker);
					}
					double dlat = Double.parseDouble(arraylist.get(i).getLatitude());
					double dlon = Double.parseDouble(arraylist.get(i).getLogitude());
					LatLng position = new LatLng(dlat, dlon);
					points.add(position);
					// The camera is set only once, on the last record, so the view ends on the
					// final point of the route.
					if (i == arraylist.size() - 1)
					{
						CameraPosition cameraPosition = new CameraPosition.Builder()
								.target(new LatLng(Double.parseDouble(arraylist.get(i).getLatitude()), Double.parseDouble(arraylist.get(i).getLogitude()))).zoom(14).build();
						googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
					}
				}
				polyLineOptions.addAll(points);
				polyLineOptions.width(5);
				polyLineOptions.color(Color.BLUE);
				googleMap.addPolyline(polyLineOptions);
			} catch (Exception e) {
				Log.e("Error ---", e.toString());
				// The dialog is dismissed here on failure and again below, so it closes whether or
				// not drawing succeeded.
				dialog.dismiss();
			}
			dialog.dismiss();
			super.onPostExecute(result);
		}
	}
}
