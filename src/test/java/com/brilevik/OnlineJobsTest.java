/*
 * Runs the online screens over real HTTPS against ApiServer, which serves a fresh copy of the
 * bundled word list. HttpClientTestRunner makes the app's httpclient do the requests. Each screen
 * calls the server on another thread, so submit clicks, then polls the main looper for the answer.
 * The expected texts are those the screens show for the server's plain answers.
 */
package com.brilevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.brilevik.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The online screens against the API server's stand-in in stubs/. */
@RunWith(HttpClientTestRunner.class)
public class OnlineJobsTest {

	private static ApiServer server;

	/** Started in each test, after Robolectric has set up its TLS providers. */
	@Before
	public void startServer() throws Exception {
		server = ApiServer.start("src/main/assets/databases/dict");
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Clicks the button and idles the main looper until the screen answers: the toast's text or the alert's title. */
	private static String submit(Activity screen, int button) throws InterruptedException {
		// Cleared first, so a toast or dialog from an earlier submit is not taken as this one's
		// answer.
		ShadowToast.reset();
		ShadowDialog.reset();
		screen.findViewById(button).performClick();
		// Polls for up to 500 rounds of 20 ms, about ten seconds, before failing. Each idle runs
		// the runOnUiThread work the background call has posted.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.getLatestToast() != null) {
				return ShadowToast.getTextOfLatestToast();
			}
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			// The progress dialog is an AlertDialog too and is shown before the answer arrives, so
			// it is skipped.
			if (alert != null && !(alert instanceof ProgressDialog)) {
				return shadowOf(alert).getTitle().toString();
			}
			Thread.sleep(20);
		}
		throw new AssertionError("the screen gave no answer");
	}

	private static Register register(String user, String email, String password) throws InterruptedException {
		Register register = Robolectric.setupActivity(Register.class);
		type(register, R.id.regUsername, user);
		type(register, R.id.regEmail, email);
		type(register, R.id.regPwd, password);
		// The server answers 'Registration Success', and Register is expected to show a
		// 'Congratulations!' alert for it.
		assertEquals("Congratulations!", submit(register, R.id.BtnRegister));
		return register;
	}

	private static String logIn(MainActivity main, String user, String password) throws InterruptedException {
		type(main, R.id.edit_username, user);
		type(main, R.id.editPwd, password);
		return submit(main, R.id.btn_login);
	}

	private static MainActivity registeredAndLoggedIn(String user) throws InterruptedException {
		// Every user gets the password 'secret' and an e-mail built from the name, so distinct
		// names never clash on the unique e-mail column.
		register(user, user + "@mail.example", "secret");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Welcome!", logIn(main, user, "secret"));
		return main;
	}

	@Test
	public void registerRefusesATakenUserName() throws Exception {
		Register register = register("aung", "aung@mail.example", "secret");
		// Only the e-mail changes, so the clash is on the user name alone; the server refuses when
		// either column matches.
		type(register, R.id.regEmail, "other@mail.example");
		assertEquals("There is an existing username or password.", submit(register, R.id.BtnRegister));

		register.findViewById(R.id.fwdBtnBack).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void logInKeepsTheUserOnlyWithTheRightPassword() throws Exception {
		register("mya", "mya@mail.example", "secret");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Wrong username or password.", logIn(main, "mya", "wrong"));
		// A 'Login Fail' answer leaves the session empty, since MainActivity stores the name only
		// on other answers.
		assertEquals(null, new SessionManager(main).getUserDetails().get(SessionManager.KEY_NAME));

		assertEquals("Welcome!", logIn(main, "mya", "secret"));
		assertEquals("mya", new SessionManager(main).getUserDetails().get(SessionManager.KEY_NAME));
	}

	@Test
	public void resetPasswordNeedsTheUsersEmailAndReplacesThePassword() throws Exception {
		register("hla", "hla@mail.example", "secret");
		Forget_password reset = Robolectric.setupActivity(Forget_password.class);
		type(reset, R.id.fpwd_editUsername, "hla");
		type(reset, R.id.fpwd_editEmail, "someone@mail.example");
		// The user exists but the e-mail differs, so the server refuses before touching the
		// password.
		assertEquals("You have entered the wrong email address.", submit(reset, R.id.fpwd_BtnSubmit));

		type(reset, R.id.fpwd_editEmail, "hla@mail.example");
		assertEquals("Successfully reset password!", submit(reset, R.id.fpwd_BtnSubmit));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The server replaced the password with a random one, so the old one now fails.
		assertEquals("Wrong username or password.", logIn(main, "hla", "secret"));
	}

	@Test
	public void addWordRefusesAnExistingKoreanWord() throws Exception {
		MainActivity main = registeredAndLoggedIn("thida");
		shadowOf(main).clickMenuItem(R.id.action_addword);
		AddNewWord add = Robolectric.buildActivity(AddNewWord.class, nextStarted()).setup().get();
		type(add, R.id.editKor, "나무");
		type(add, R.id.editMyn, "သစ်ပင်");
		assertEquals("Congratulations!", submit(add, R.id.btn_add));
		// The server now finds the same Korean word and refuses the second add.
		assertEquals("There is an existing word.", submit(add, R.id.btn_add));
	}

	@Test
	public void editWordFromALongPressUpdatesTheServersWord() throws Exception {
		registeredAndLoggedIn("kyaw");
		Search_On search = Robolectric.setupActivity(Search_On.class);
		EditText input = (EditText) search.findViewById(R.id.editSearch);
		input.setText("집");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		ListView list = (ListView) search.findViewById(R.id.testlist);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		EditWord edit = Robolectric.buildActivity(EditWord.class, nextStarted()).setup().get();

		type(edit, R.id.editMyn, "အိမ်ကြီး");
		assertEquals("Congratulations!", submit(edit, R.id.btn_update));
		// Word 7 is the row the search for 집 found. The server skips the word's own ID when
		// checking for a duplicate Korean word, so keeping 집 is allowed.
		assertEquals("집/အိမ်ကြီး", server.word("7"));

		type(edit, R.id.editKor, "");
		// An empty Korean word is expected to bring the fill-all-fields message.
		assertEquals("Please input data in all fields.", submit(edit, R.id.btn_update));
	}
}
