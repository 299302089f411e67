/*
 * Registers a new account by posting the username, email and password fields to a remote endpoint
 * and reporting the server's reply. A click on the register button shows a blocking progress
 * dialog and hands register() to a new worker thread, so the network call stays off the UI thread;
 * register() then sends every widget change back through runOnUiThread. The server's plain-text
 * body decides the outcome: three known failure strings map to toasts, and any other text counts
 * as success and opens the showAlert() dialog. The back button starts MainActivity.
 */
package com.brilevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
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

public class Register extends Activity {

	EditText getuser, getemail, getpass, getrepass;
	Button btn_register, btn_back;
	TextView tv;

	StringBuffer buffer;

	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;
	List<NameValuePair> nameValuePairs;

	ProgressDialog dialog = null;

	

	/**
	 * Forces portrait each time a configuration change is delivered here, rather than letting the
	 * screen follow the new orientation.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
     super.onConfigurationChanged(newConfig);
     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		btn_register = (Button) findViewById(R.id.BtnRegister);
		btn_back = (Button) findViewById(R.id.fwdBtnBack);

		getuser = (EditText) findViewById(R.id.regUsername);
		getemail = (EditText) findViewById(R.id.regEmail);
		getpass = (EditText) findViewById(R.id.regPwd);

		tv = (TextView) findViewById(R.id.textId);

		// The progress dialog is created on the UI thread before the worker starts, and register()
		// depends on this field being set because it dismisses the dialog on both the success and
		// the exception path.
		btn_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog = ProgressDialog.show(Register.this, "",
						"Registering user...", true);

				new Thread(new Runnable() {

					@Override
					public void run() {

						register();

					}
				}).start();

			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent back = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(back);
			}
		});

	}

	/**
	 * Runs on the worker thread. The three values are trimmed and sent as a URL-encoded form body;
	 * BasicResponseHandler returns the body as a String and throws for status codes of 300 and
	 * above, which lands in the catch block like any network error.
	 */
	void register() {

		try {
			httpclient = new DefaultHttpClient();
			httppost = new HttpPost("https://api-host.example/api/register.php");

			nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("username", getuser
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("email", getemail
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("password", getpass
					.getText().toString().trim()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			final String response = httpclient.execute(httppost,
					responseHandler);

			System.out.println("Response : " + response);
			// Shows the raw reply and closes the progress dialog before the reply is classified,
			// so the dialog goes away on every path that gets a reply.
			runOnUiThread(new Runnable() {
				public void run() {
					tv.setText("Response from server : " + response);
					dialog.dismiss();
				}
			});

			// Matching is whole-string and case-insensitive: a reply such as "Registration Fail."
			// with a trailing period matches none of these and falls through to the success alert.
			if (response.equalsIgnoreCase("Registration Fail")) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(Register.this,
								"There is an existing username or password.",
								Toast.LENGTH_SHORT).show();
					}
				});
			} else if (response.equalsIgnoreCase("Input all the fields.")) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(Register.this,
								"Please input data in all fields.",
								Toast.LENGTH_SHORT).show();
					}
				});
			} else if (response.equalsIgnoreCase("You must input a valid email address")) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(Register.this,
								"Please input a valid email.",
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				showAlert();
			}

		} catch (Exception e) {
			dialog.dismiss();
			System.out.println("Exception : " + e.getMessage());
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(Register.this,
							"An error has occurred. You are not registered.",
							Toast.LENGTH_SHORT).show();
				}
			});
		} finally {
			// Runs whether or not the request succeeded, releasing the client's connections; each
			// call to register() builds a new client.
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Builds the success dialog on the UI thread, so it can be called from the worker thread; the
	 * dialog cannot be cancelled, and its OK button does nothing beyond closing it.
	 */
	public void showAlert() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						Register.this);
				builder.setTitle("Congratulations!");
				builder.setMessage("You can login now.")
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

	

}
