/*
 * Lets a logged-in user send a new Korean–Myanmar word pair to the server. onCreate checks the
 * session and sets the add button to start add_new_word on a new thread. That method posts both
 * trimmed words, plus the user name taken from the launching intent, as a UTF-8 form. The server's
 * reply text is shown on screen and compared with three known messages, each of which shows a
 * toast; any other reply counts as success and opens a confirmation dialog. The progress dialog
 * opened on click is dismissed when a reply or an exception arrives.
 */
package com.brilevik;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class AddNewWord extends Activity {

	Context mContext;
	
	/**
	 * Created on each add click and dismissed by add_new_word; it is null until the first click.
	 */
	ProgressDialog dialog = null;

	/**
	 * Built anew for every request and shut down in add_new_word's finally block, so a client is
	 * never reused between submissions.
	 */
	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;

	SessionManager session;

	String get_username;

	TextView txt_response;

	Button btn_add_word, btn_cancel;
	EditText kr_word, myn_word;
	StringBuffer buffer;
	List<NameValuePair> nameValuePairs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addword);

		session = new SessionManager(getApplicationContext());

		kr_word = (EditText)findViewById(R.id.editKor);
		myn_word = (EditText)findViewById(R.id.editMyn);

		txt_response = (TextView)findViewById(R.id.textResponse);

		btn_add_word = (Button)findViewById(R.id.btn_add);
		btn_cancel = (Button)findViewById(R.id.btn_add_cancel);

		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(0xFF4CC6E0));
	    bar.setDisplayHomeAsUpEnabled(true);

	    // checkLogin runs before the form is used. The result of getUserDetails is not kept; the
	    // user name that is sent comes from the intent extra instead.
	    session.checkLogin();
		// get user data from session
		session.getUserDetails();

		btn_add_word.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The HTTP call must stay off the UI thread, so each click shows an indeterminate
				// dialog and starts its own thread.
				dialog = ProgressDialog.show(AddNewWord.this, "", "Trying to add new word...", true);
				new Thread(new Runnable() {
					public void run() {
						add_new_word();
					}
				}).start();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

	}

	void add_new_word() {
		try {

			//get username when the user login to the system successfully
			get_username = getIntent().getStringExtra("user_name");

			httpclient = new DefaultHttpClient();
			// In the next line, you have to write the url of your php page.
			httppost = new HttpPost(
					"https://dictionary.example/api/add_word.php");

			// Three form fields: Myanmar word, Korean word and user name. The keys must match what
			// the server script reads.
			nameValuePairs = new ArrayList<NameValuePair>(3);

			nameValuePairs.add(new BasicNameValuePair("my_wd", myn_word
					.getText().toString().trim())); // your edittext
			nameValuePairs.add(new BasicNameValuePair("kr_wd", kr_word
					.getText().toString().trim())); // your edittext

			nameValuePairs.add(new BasicNameValuePair("user_name", get_username.trim()));
			
			// UTF-8 is given explicitly so Korean and Myanmar characters keep their form encoding.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));


			// BasicResponseHandler returns the body for 2xx statuses and throws for any other
			// status, which then ends in the catch block.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			final String response = httpclient.execute(httppost,
					responseHandler);
			System.out.println("Response : " + response);

			// View changes must run on the main thread. The reply is shown and the progress dialog
			// closed before the reply is sorted below.
			runOnUiThread(new Runnable() {
				public void run() {
					txt_response.setText("Response from server : " + response);
					dialog.dismiss();
				}
			});

			// Each comparison is whole-string and ignores case. "there is an existing word!"
			// matches, but the same text without the "!" or with extra spaces falls through to the
			// success dialog.
			if(response.equalsIgnoreCase("There is an existing word!")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(AddNewWord.this, "There is an existing word.", Toast.LENGTH_SHORT).show();
					}
				});

			}else if(response.equalsIgnoreCase("Input all the fields.")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(AddNewWord.this, "Please input data in all fields.", Toast.LENGTH_SHORT).show();
					}
				});

			}else if (response.equalsIgnoreCase("The user was not found.")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(AddNewWord.this, "The user was not found.", Toast.LENGTH_SHORT).show();
					}
				});

			}else{

				// Every reply not listed above, an empty body included, counts as a successful
				// add.
				showAlert();

			}

		} catch (Exception e) {
			dialog.dismiss();
			System.out.println("Exception : " + e.getMessage());
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(AddNewWord.this, "An error has occurred. Your word was not added.", Toast.LENGTH_SHORT).show();
				}
			});
		} finally {
			// Runs on every path and releases the connections of this request's client.
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Called from the request thread, so the dialog is built on the main thread.
	 * setCancelable(false) stops the back key from closing it, and the OK handler does nothing
	 * beyond the default close.
	 */
	public void showAlert() {
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						AddNewWord.this);
				builder.setTitle("Congratulations!");
				builder.setMessage(
						"You word has been added. Requested for approval from Admin.")
						.setCancelable(false)
						.setPositiveButton("OK",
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
