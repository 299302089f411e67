/*
 * Searches a local word database offline and lists matching Korean–Myanmar pairs. Pressing Enter
 * in the search box runs a query through AssetHelper, copies each cursor row into a CustomDTO and
 * shows the list through CustomAdapter; a tap on a row opens Show_result with the two words, and a
 * long press opens EditWord with the row's id as well. The words field holds the one open cursor
 * across searches: it is closed before each new query and again in onDestroy, together with the
 * database helper.
 */
package com.brilevik;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Search_On extends Activity {

	private Cursor words;
	private AssetHelper db;
	SimpleCursorAdapter adapter;
	ProgressDialog dialog = null;

	boolean isLogin;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_mode);

		final ListView listView = (ListView) findViewById(R.id.testlist);

		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(0xff4cc6e0));
		actionBar.setDisplayHomeAsUpEnabled(true);

		db = new AssetHelper(this);

		final EditText inputSearch = (EditText) findViewById(R.id.editSearch);

		inputSearch.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// A key press arrives once as down and once as up; checking ACTION_DOWN runs the
				// search once per Enter press, and returning true consumes that event.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					Toast.makeText(Search_On.this, "Searching...",
							Toast.LENGTH_SHORT).show();
					search_word();
					return true;
				}
				return false;
			}

			private void search_word() {

				String input_text = inputSearch.getText().toString();
				// An empty box only shows a hint and leaves the previous list on screen.
				if (!input_text.equalsIgnoreCase("")) {

					ArrayList<CustomDTO> list = new ArrayList<CustomDTO>();

					if (words != null) {
						words.close();
					}
					// Columns are read by position: 0 is the Myanmar word, 1 the Korean word, 2
					// the id, while the CustomDTO constructor takes them as Korean, Myanmar, id.
					words = db.searchWords(input_text);

					if (words.moveToFirst()) {
						do {
							String myanmar = words.getString(0);
							String korea = words.getString(1);
							String word_id = words.getString(2);
							list.add(new CustomDTO(korea, myanmar, word_id));
						} while (words.moveToNext());
					} else {
						// With no rows the cursor is closed at once, and the empty list is still
						// handed to the adapter below, so the old results are cleared.
						if (words != null && !words.isClosed()) {
							words.close();
							Toast.makeText(Search_On.this, "No Result",
									Toast.LENGTH_SHORT).show();
						} else {
							words.close();
						}
					}

					CustomAdapter adapter = new CustomAdapter(
							getApplicationContext(),
							R.layout.custom_search_layout, list);
					listView.setAdapter(adapter);

				} else {
					Toast.makeText(getApplicationContext(), "Enter a keyword",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		// Reads the words back from the row's views rather than from the list, so the values
		// passed on are whatever CustomAdapter displayed.
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) {

				TextView tv = (TextView) v.findViewById(R.id.kor_word);
				TextView myn = (TextView) v.findViewById(R.id.myn_word);
				String getKorea = tv.getText().toString();
				String getMyanmar = myn.getText().toString();
				Intent intent = new Intent(getApplicationContext(),
						Show_result.class);
				Bundle extras = new Bundle();
				extras.putString("getKorea", getKorea);
				extras.putString("getMyanmar", getMyanmar);
				intent.putExtras(extras);

				startActivity(intent);
			}
		});

		listView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {

				TextView tv = (TextView) v.findViewById(R.id.kor_word);
				TextView myn = (TextView) v.findViewById(R.id.myn_word);
				TextView word_id = (TextView) v.findViewById(R.id.word_id);
				// Uses the same extras keys as the tap handler plus getID, taken from the row's
				// word_id view.
				Intent intent = new Intent(Search_On.this, EditWord.class);
				Bundle extras = new Bundle();
				extras.putString("getKorea", tv.getText().toString());
				extras.putString("getMyanmar", myn.getText().toString());
				extras.putString("getID", word_id.getText().toString());
				intent.putExtras(extras);

				startActivity(intent);
				// Returning true consumes the long press so the ordinary item click does not also
				// fire.
				return true;
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// No cursor exists until a search has been run
		if (words != null) {
			words.close();
		}
		db.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.result, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// The Up button just finishes this activity, returning to whichever screen started it.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);

	}
}
