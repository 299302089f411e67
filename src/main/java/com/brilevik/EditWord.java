/*
 * Lets a logged-in user change an existing word pair. onCreate checks the session, gives the two
 * edit fields a Korean and a Myanmar font, and fills them and an id view from the getKorea,
 * getMyanmar and getID extras. Pressing update runs edit_the_word on a new thread, which posts
 * both trimmed words and the id as a UTF-8 form. The server's reply is shown and compared with
 * known messages for a toast, and any other reply opens a confirmation dialog.
 */
package com.brilevik;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class EditWord extends Activity {

	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;

	TextView txt_response;
	EditText korea_word, myanmar_word;
	TextView word_id;

	Button btn_edit_word, btn_cancel;

	/**
	 * Opened on each update click and dismissed by edit_the_word once the reply or a failure
	 * arrives.
	 */
	ProgressDialog dialog = null;

	SessionManager session;
	
	String get_username;

	StringBuffer buffer;
	List<NameValuePair> nameValuePairs;

	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Requests portrait again after any configuration change this activity handles itself.
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // Portrait Mode
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_word);
		
		session = new SessionManager(getApplicationContext());
		session.checkLogin();
		// get user data from session
		session.getUserDetails();
		
		@SuppressWarnings("static-access")
		Typeface korea_font  = Typeface.createFromAsset(getAssets(),"fonts/NanumMyeongjo.ttc");
		korea_word = (EditText) findViewById(R.id.editKor);
		korea_word.setTypeface(korea_font);

		@SuppressWarnings("static-access")
		Typeface myanmar_font  = Typeface.createFromAsset(getAssets(),"fonts/zawgyi-one.ttf");
		myanmar_word = (EditText)findViewById(R.id.editMyn);
		myanmar_word.setTypeface(myanmar_font);

		word_id = (TextView)findViewById(R.id.textWordID);

		txt_response = (TextView)findViewById(R.id.textResponse);

		btn_edit_word = (Button) findViewById(R.id.btn_update);
		btn_cancel = (Button) findViewById(R.id.btn_update_cancel);

		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(0xFF4CC6E0));
	    bar.setDisplayHomeAsUpEnabled(true);
		
		Intent intent = getIntent();

		// getExtras returns null when the intent has no extras, so this screen must be started
		// with extras. A single missing key gives null, which leaves its field empty.
		Bundle extras = intent.getExtras();

		String getKorea = extras.getString("getKorea");
		String getMyanmar = extras.getString("getMyanmar");
		String getWordID = extras.getString("getID");

		// The id is kept in a view so edit_the_word can read it back from the screen along with
		// the edited words.
		word_id.setText(getWordID);
		korea_word.setText(getKorea);
		myanmar_word.setText(getMyanmar);

		// edit the word
		btn_edit_word.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Each click shows a progress dialog and starts a separate thread, because the
				// HTTP call must stay off the UI thread.
				dialog = ProgressDialog.show(EditWord.this, "", "Trying to add new word...", true);
				new Thread(new Runnable() {
					public void run() {
						edit_the_word();
					}
				}).start();
			}
		});

		// cancel
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}

	void edit_the_word() {
		try {
			
			get_username = getIntent().getStringExtra("user_name");
			
			httpclient = new DefaultHttpClient();
			// In the next line, you have to write the url of your php page.
			httppost = new HttpPost(
					"https://dictionary.example/api/edit_word.php");

			// Form fields my_wd, kr_wd and word_id. The keys must match what the edit script
			// reads, and word_id is whatever the id view shows.
			nameValuePairs = new ArrayList<NameValuePair>(3);

			nameValuePairs.add(new BasicNameValuePair("my_wd", myanmar_word
					.getText().toString().trim())); // your edittext
			nameValuePairs.add(new BasicNameValuePair("kr_wd", korea_word
					.getText().toString().trim())); // your edittext
			
			nameValuePairs.add(new BasicNameValuePair("word_id", word_id
					.getText().toString().trim())); // your sqlite ID 
			
			// UTF-8 is stated so Korean and Myanmar text keeps its form encoding.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));


			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// Blocks this thread until the body arrives. A non-2xx status makes the handler throw,
			// which sends control to the catch block.
			final String response = httpclient.execute(httppost,
					responseHandler);
			System.out.println("Response : " + response);

			// The reply is shown and the progress dialog closed on the main thread before the
			// reply is sorted.
			runOnUiThread(new Runnable() {
				public void run() {
					txt_response.setText("Response from server : " + response);
					dialog.dismiss();
				}
			});

			// Whole-string comparisons that ignore case: "INPUT ALL THE FIELDS." matches the
			// second branch, while any other text, even a near miss, reaches showAlert.
			if(response.equalsIgnoreCase("There is an existing word!")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(EditWord.this, "There is an existing word.", Toast.LENGTH_SHORT).show();
					}
				});

			}else if(response.equalsIgnoreCase("Input all the fields.")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(EditWord.this, "Please input data in all fields.", Toast.LENGTH_SHORT).show();
					}
				});

			}else if (response.equalsIgnoreCase("The user was not found.")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(EditWord.this, "The user was not found.", Toast.LENGTH_SHORT).show();
					}
				});

			}else{

				// Every reply not matched above, an empty body included, is treated as a
				// successful update.
				showAlert();

			}

		} catch (Exception e) {
			dialog.dismiss();
			System.out.println("Exception : " + e.getMessage());
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(EditWord.this, "An error has occurred. Your word was not updated.", Toast.LENGTH_SHORT).show();
				}
			});
		} finally {
			// Shuts down this request's client on every path, since each call builds a new one.
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Built inside runOnUiThread because it is called from the request thread. The back key cannot
	 * close it, so only OK does.
	 */
	public void showAlert() {
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						EditWord.this);
				builder.setTitle("Congratulations!");
				builder.setMessage("You word has been updated.").setCancelable(
						false).setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.addword, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar actions click
		switch (item.getItemId()) {
		case android.R.id.home:
    		finish();
    		return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
