/*
 * Shows a fixed information screen. onCreate loads the layout, gives the action bar a fixed colour
 * and an up arrow, and fills four text views with hard-coded version, description, credit and
 * developer text. Pressing the up arrow closes the screen, and portrait orientation is requested
 * again after any configuration change the activity handles itself.
 */
package com.brilevik;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class About extends Activity {

	/**
	 * Each view is looked up and filled once in onCreate and is not read again in this class.
	 */
	TextView version_msg, about_msg, credit_msg, dev_msg;
	
	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // Portrait Mode
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_about);
    	// getActionBar returns null when the theme has no action bar, so the two calls below need
    	// a theme that provides one.
    	ActionBar actionBar = getActionBar();
    	actionBar.setDisplayHomeAsUpEnabled(true);
    	actionBar.setBackgroundDrawable(new ColorDrawable(0xFF4CC6E0));
    	
    	version_msg = (TextView) findViewById(R.id.versionmsg);
    	// The version is a literal rather than read from package info, so it has to be changed
    	// here by hand.
    	version_msg.setText("1.1");
    	
    	about_msg = (TextView) findViewById(R.id.aboutmsg);
    	about_msg.setText("Cheon Dictionary (천) is a Korean <-> Myanmar Dictionary collaborates with it's own homepage for online use.\n" +
    			"Learn Korean words and share your Korean definitions with others.");
    	
    	credit_msg = (TextView) findViewById(R.id.creditmsg);
    	credit_msg.setText("Cheon Dictionary\n" +
    			"http://dictionary.example\n" +
    			"http://social.example/dictionary\n\n" +
    			"(현자용) 미얀마 - 한국 사전 -- 홍길동\n\n" +
    			"Sample Partner\n" +
    			"http://partner.example");
    	
    	dev_msg = (TextView) findViewById(R.id.devmsg);
    	dev_msg.setText("Jane Developer\n" +
    			"http://developer.example");
    	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar actions click
		switch (item.getItemId()) {
		// The up arrow enabled in onCreate arrives with this id. Finishing returns to the activity
		// below instead of starting a parent screen.
		case android.R.id.home:
    		finish();
    		return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
}
