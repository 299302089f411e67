/*
 * Asks the server to reset the password for a username and email pair. onCreate sets the submit
 * button to start reset_password on a new thread behind a progress dialog, and the back button to
 * start MainActivity. reset_password posts both trimmed fields as a form and shows the server's
 * reply text. It then maps seven known replies to toasts; any other reply is taken as success and
 * opens a dialog telling the user to check their email.
 */
package com.brilevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class Forget_password extends Activity {

	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;

	TextView tv;
	EditText getuser, getemail, getpass;
	Button btn_reset, btn_back;

	StringBuffer buffer;

	List<NameValuePair> nameValuePairs;

	ProgressDialog dialog = null;

	@Override 
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);

        btn_reset = (Button)findViewById(R.id.fpwd_BtnSubmit);
        btn_back = (Button)findViewById(R.id.fwdBtnBack);
        getuser = (EditText)findViewById(R.id.fpwd_editUsername);
        getemail = (EditText)findViewById(R.id.fpwd_editEmail);
        tv = (TextView)findViewById(R.id.fpwd_textId);

        btn_reset.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
        		// The dialog stays up until reset_password dismisses it on a reply or a failure,
        		// and each click starts another thread.
        		dialog = ProgressDialog.show(Forget_password.this, "", "Reseting password...", true);
                new Thread(new Runnable() {
                    public void run() {
                    	reset_password();
                    }
                  }).start();
            }
        });
        
        btn_back.setOnClickListener(new View.OnClickListener() {
        	
        	public void onClick(View v) {
        		// Starts MainActivity without finishing this activity.
        		Intent back = new Intent(getApplicationContext(), MainActivity.class);
        		startActivity(back);
        	}
        	
        });
    }

	void reset_password() {
		try {

			httpclient = new DefaultHttpClient();
			// In the next line, you have to write the url of your php page.
			httppost = new HttpPost(
					"https://dictionary.example/api/forget_password.php");

			// 3 is only an initial capacity; two pairs, username and email, are added.
			nameValuePairs = new ArrayList<NameValuePair>(3);

			nameValuePairs.add(new BasicNameValuePair("username", getuser
					.getText().toString().trim())); // your edittext

			nameValuePairs.add(new BasicNameValuePair("email", getemail
					.getText().toString().trim())); // your edittext

			// No charset is given here, unlike the word screens, so the form is encoded with the
			// library's default charset.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// Blocks until the body arrives. A non-2xx status throws and is handled by the catch
			// block.
			final String response = httpclient.execute(httppost,
					responseHandler);
			System.out.println("Response : " + response);

			runOnUiThread(new Runnable() {
				public void run() {
					tv.setText("Response from server : " + response);
					dialog.dismiss();
				}
			});

			// Each branch compares the whole reply ignoring case. The texts must match the
			// server's messages word for word, or an error reply falls through to the success
			// dialog.
			if(response.equalsIgnoreCase("Registration Fail")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Forget_password.this, "There is an existing username or password.", Toast.LENGTH_SHORT).show();
					}
				});

			}else if(response.equalsIgnoreCase("Input all the fields.")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Forget_password.this, "Please input data in all fields.", Toast.LENGTH_SHORT).show();
					}
				});

			} else if(response.equalsIgnoreCase("An error has occured and your email was not sent containing your password.")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Forget_password.this, "An error has occured. Password didn't reset.", Toast.LENGTH_SHORT).show();
					}
				});

			} else if(response.equalsIgnoreCase("An error has occured and the password was not reset.")){

				// Shows the same text as the branch above and the catch block, so the user cannot
				// tell these three failures apart.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Forget_password.this, "An error has occured. Password didn't reset.", Toast.LENGTH_SHORT).show();
					}
				});

			} else if(response.equalsIgnoreCase("You have entered the wrong email address.")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Forget_password.this, "You have entered the wrong email address.", Toast.LENGTH_SHORT).show();
					}
				});

			} else if (response.equalsIgnoreCase("The username was not found.")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Forget_password.this, "The username was not found.", Toast.LENGTH_SHORT).show();
					}
				});

			} else if (response.equalsIgnoreCase("You must input a valid email address")){

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Forget_password.this, "Please input a valid email.", Toast.LENGTH_SHORT).show();
					}
				});

			} else {

				// Any reply not listed, an empty body included, is reported as a successful reset.
				showAlert();

			}

		} catch (Exception e) {
			dialog.dismiss();
			System.out.println("Exception : " + e.getMessage());
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(Forget_password.this, "An error has occured. Password didn't reset.", Toast.LENGTH_SHORT).show();
				}
			});
		} finally {
			// Always shuts down the per-request client, whichever branch ran.
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Called from the request thread, so the dialog is built on the main thread. Only OK can close
	 * it, and this screen stays open afterwards.
	 */
	public void showAlert() {
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Forget_password.this);
				builder.setTitle("Successfully reset password!");
				builder.setMessage("Please check your eamil.").setCancelable(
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

}
