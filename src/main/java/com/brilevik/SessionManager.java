/*
 * Keeps the logged-in user name in the private 'CheonPref' preferences under KEY_NAME.
 * createLoginSession writes it; getUserDetails and checkLogin read it. A missing name means logged
 * out.
 */
package com.brilevik;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {

	SharedPreferences pref;
	Context _context;

	private static final String PREF_NAME = "CheonPref";
	public static final String KEY_NAME = "name";

	public SessionManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	// keep the user name of the logged-in user
	public void createLoginSession(String name) {
		// commit writes synchronously, so a SessionManager created right afterwards sees the name.
		pref.edit().putString(KEY_NAME, name).commit();
	}

	// a user who is not logged in goes to the login screen
	public void checkLogin() {
		if (pref.getString(KEY_NAME, null) == null) {
			Intent i = new Intent(_context, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// NEW_TASK lets a context that is not an activity, such as the application context,
			// start the activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			_context.startActivity(i);
		}
	}

	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		user.put(KEY_NAME, pref.getString(KEY_NAME, null));
		return user;
	}
}
