/*
 * Drives the login screen under Robolectric without the network. Each test clicks buttons and menu
 * items and reads the intents they start from the application's queue. AddNewWord is followed with
 * and without a stored session, and About through to its up arrow.
 */
package com.brilevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

	/**
	 * Each call removes the oldest started intent, so every click is paired with exactly one call;
	 * null means nothing was started.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenTheirScreens() {
		main.findViewById(R.id.btn_register).performClick();
		assertEquals(Register.class.getName(), nextStarted().getComponent().getClassName());
		main.findViewById(R.id.btn_forgetpwd).performClick();
		assertEquals(Forget_password.class.getName(), nextStarted().getComponent().getClassName());
		main.findViewById(R.id.btn_offline).performClick();
		assertEquals(Search_On.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aboutShowsTheVersion() {
		shadowOf(main).clickMenuItem(R.id.action_about);
		Intent intent = nextStarted();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		assertEquals("1.1", ((TextView) about.findViewById(R.id.versionmsg)).getText().toString());
		// The home (up) item is expected to finish About.
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
	}

	@Test
	public void addWordWhileLoggedOutGoesBackToLogin() {
		shadowOf(main).clickMenuItem(R.id.action_addword);
		Intent intent = nextStarted();
		// Nobody has logged in here, so the stored name and the extra are null.
		assertNull(intent.getStringExtra("user_name"));
		Robolectric.buildActivity(AddNewWord.class, intent).setup();
		Intent back = nextStarted();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// AddNewWord is expected to send a logged-out user back with the same NEW_TASK flag that
		// SessionManager.checkLogin sets.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void addWordWhileLoggedInCarriesTheUserName() {
		new SessionManager(main).createLoginSession("minthu");
		shadowOf(main).clickMenuItem(R.id.action_addword);
		Intent intent = nextStarted();
		assertEquals("minthu", intent.getStringExtra("user_name"));
		Robolectric.buildActivity(AddNewWord.class, intent).setup();
		// With a stored name, AddNewWord is expected to open without starting anything.
		assertNull(nextStarted());
	}
}
