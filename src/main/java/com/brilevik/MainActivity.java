/*
 * The login screen. The login button shows a progress dialog and runs login on a new thread, which
 * posts the entered name and password to the API as a form. It then turns the plain-text answer
 * into a toast, or into a stored session and a welcome alert. Every UI change from that thread
 * goes through runOnUiThread. The other buttons open the registration, password-reset and offline
 * search screens. The menu opens AddNewWord, with the stored user name, or About.
 */
package com.brilevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends Activity {

	EditText getuser, getpass;
	Button btn_login, btn_register, btn_forget, btn_offline;

	HttpClient httpclient;
	HttpPost httppost;
	List<NameValuePair> nameValuePairs;

	/**
	 * Shared with the login thread, which dismisses it once the server answers.
	 */
	ProgressDialog dialog = null;

	SessionManager session;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		session = new SessionManager(getApplicationContext());

		getuser = (EditText) findViewById(R.id.edit_username);
		getpass = (EditText) findViewById(R.id.editPwd);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_forget = (Button) findViewById(R.id.btn_forgetpwd);
		btn_offline = (Button) findViewById(R.id.btn_offline);

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shown before the thread starts, so login always finds dialog set.
				dialog = ProgressDialog.show(MainActivity.this, "",
						"Validating user...", true);

				// The HTTP call blocks, so it runs off the main thread; Android refuses network
				// calls on the main thread.
				new Thread(new Runnable() {

					@Override
					public void run() {

						login();

					}
				}).start();

			}
		});

		btn_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Register.class));
			}
		});

		btn_forget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Forget_password.class));
			}
		});

		btn_offline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Search_On.class));
			}
		});

	}

	/**
	 * Runs on the worker thread and builds a fresh client for each attempt; finally shuts its
	 * connections on success and failure alike.
	 */
	void login() {

		try {
			httpclient = new DefaultHttpClient();
			httppost = new HttpPost("https://dictionary.example/api/login.php");

			// Trimmed and kept final because the success branch stores exactly this value as the
			// session's user name.
			final String username = getuser.getText().toString().trim();

			nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("username", username));
			nameValuePairs.add(new BasicNameValuePair("password", getpass
					.getText().toString().trim()));
			// The fields are sent as a URL-encoded form body; non-ASCII text is percent-encoded
			// from its UTF-8 bytes.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			// BasicResponseHandler returns the body as a string for 2xx answers and throws for
			// status 300 and above, which lands in the catch block.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			final String response = httpclient.execute(httppost,
					responseHandler);

			System.out.println("Response : " + response);
			runOnUiThread(new Runnable() {
				public void run() {
					dialog.dismiss();
				}
			});

			// The whole answer is matched, ignoring case. 'Login Fail' shows the wrong-password
			// toast and leaves the session untouched. Any other answer, such as 'Login Success',
			// counts as a login.
			if (response.equalsIgnoreCase("Input all the fields.")) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(MainActivity.this,
								"Please input data in all fields.",
								Toast.LENGTH_SHORT).show();
					}
				});
			} else if (response.equalsIgnoreCase("Login Fail")) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(MainActivity.this,
								"Wrong username or password.",
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				session.createLoginSession(username);
				showAlert();
			}

		} catch (Exception e) {
			dialog.dismiss();
			System.out.println("Exception : " + e.getMessage());
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(MainActivity.this,
							"An error has occurred. You are not logged in.",
							Toast.LENGTH_SHORT).show();
				}
			});
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}

	public void showAlert() {

		// showAlert is called from the worker thread, so the dialog is built and shown on the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						MainActivity.this);
				builder.setTitle("Welcome!");
				// Not cancelable, so only OK closes it; its listener is empty because a positive
				// button dismisses the dialog by itself.
				builder.setMessage("You are logged in.")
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
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_addword:
			Intent add = new Intent(MainActivity.this, AddNewWord.class);
			// The extra is null when nobody has logged in, since getUserDetails then maps KEY_NAME
			// to null.
			add.putExtra("user_name",
					session.getUserDetails().get(SessionManager.KEY_NAME));
			startActivity(add);
			return true;
		case R.id.action_about:
			startActivity(new Intent(MainActivity.this, About.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
