/*
 * Lists the location records passed in the "locationlist" extra, 100 rows at a time.
 * doInBackground reads the full list into myList and copies indices 0 to 99 into arraylist with
 * LoadMore. onPostExecute binds arraylist to the ListView through LocationListAdapter. A scroll
 * listener appends the next slice of up to 100 rows whenever the last row becomes visible. myList
 * is never changed after loading, and arraylist only grows.
 */
package st.locationmanager;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class LocationsAddress extends AppCompatActivity {

	ListView list;
	/**
	 * The full list received from the intent; LoadMore slices pages from it.
	 */
	List<LocationList> myList;
	/**
	 * The rows currently shown; the adapter holds this same list, so appending to it and notifying
	 * the adapter adds rows.
	 */
	List<LocationList> arraylist;
	ProgressDialog dialog;
	Context mContext = LocationsAddress.this;
	LocationListAdapter adapter;
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		setContentView(R.layout.locationaddress);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.back);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Placeholders only; doInBackground replaces both lists before the adapter is created.
		myList = new ArrayList<LocationList>();
		arraylist = new ArrayList<LocationList>();
		list = (ListView) findViewById(R.id.location_list);
		new LoadData(mContext).execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return  true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	class LoadData extends AsyncTask<String, String, String> {

		String result = "";
		Context aContext;

		public LoadData(Context context) {

			this.aContext = context;
		}
		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(aContext);
			dialog.setMessage("Loading...");
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		protected String doInBackground(String... params)
		{
			myList = (ArrayList<LocationList>) getIntent().getSerializableExtra("locationlist");
			arraylist=LoadMore(0, 100);
			// LoadMore returns null when the received list is empty, so an empty list is used to
			// give the adapter a non-null list.
			if (arraylist == null) arraylist = new ArrayList<LocationList>();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			try {

				adapter = new LocationListAdapter(aContext, 0, arraylist);
				list.setAdapter(adapter);
				list.setOnScrollListener(new AbsListView.OnScrollListener() {

					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}

					// Example: with 100 rows shown, first visible 92 and 8 visible, lastItem is
					// 100, which equals the total, so LoadMore(100, 200) runs. If myList holds 150
					// rows, 50 are appended; at the next bottom, LoadMore(150, 250) returns null
					// and nothing changes.
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

						final int lastItem=firstVisibleItem + visibleItemCount;
						if (lastItem == totalItemCount)
						{
							int SP = lastItem;

							int EP = SP+100;

							List<LocationList> newlist = LoadMore(SP, EP);
							if (newlist != null) {

								arraylist.addAll(newlist);
								Log.e("Array size"," == "+arraylist.size());

								// Tells the ListView that the shared list grew, so the new rows
								// appear and totalItemCount rises before the next check.
								adapter.notifyDataSetChanged();
							}
						}
					}
				});
			} catch (Exception w) {
				w.printStackTrace();
			}
			dialog.dismiss();
			super.onPostExecute(result);
		}
	}

	/**
	 * Returns a new list with myList items from startpost up to endpost, excluding endpost, with
	 * endpost clamped to the list size. It returns null when startpost is not below the size; the
	 * two tests in the condition amount to startpost < size.
	 */
	public List<LocationList> LoadMore(int startpost,int endpost)
	{
		List<LocationList> page = null;
		if (startpost != myList.size()  && startpost < myList.size()) {
			Log.e("Start End", " == " + startpost + " == " + endpost);
			endpost = (endpost > myList.size() ? myList.size() : endpost);
			page = new ArrayList<LocationList>();
			Log.e("Start End 2 ", " == " + startpost + " == " + endpost);
			for (int i = startpost; i < endpost; i++) {
				try
				{
					Log.e("Time ==", myList.get(i).getTime());
					page.add(myList.get(i));
				}
				catch (Exception rr) {
					// The row is added in the catch too, so a failure while logging its time does
					// not drop it from the page.
					page.add(myList.get(i));
					Log.e("Error ==", rr.toString());
				}
			}
		}
		return page;
	}
}
