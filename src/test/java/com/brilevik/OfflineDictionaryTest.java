/*
 * Tests the offline search screen. searchFor types a keyword and presses Enter; the rows are then
 * read back through CustomAdapter's views. Tapping or long-pressing a row is followed into
 * Show_result or EditWord. The expected IDs (1 for 사랑, 2 for 물, 3 for 학교, 4 for 책) come from the
 * bundled word list.
 */
package com.brilevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineDictionaryTest {

	private final Search_On search = Robolectric.setupActivity(Search_On.class);
	private final ListView list = (ListView) search.findViewById(R.id.testlist);

	private void searchFor(String keyword) {
		EditText input = (EditText) search.findViewById(R.id.editSearch);
		input.setText(keyword);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Runs what the key press queued on the main looper, so the list and toasts are updated
		// before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View row(int position) {
		// Passing no recycled view makes the adapter inflate a fresh row each time.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void findsWordsInBothLanguages() {
		searchFor("사랑");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("사랑", text(row(0), R.id.kor_word));
		assertEquals("အချစ်", text(row(0), R.id.myn_word));
		assertEquals("1", text(row(0), R.id.word_id));

		// A Myanmar keyword finds its Korean row, so the search covers both columns.
		searchFor("စာအုပ်");
		assertEquals("책", text(row(0), R.id.kor_word));
		assertEquals("4", text(row(0), R.id.word_id));
	}

	@Test
	public void emptyAndUnknownKeywordsAreToldApart() {
		// AssetHelper returns nine rows for an empty keyword, but the screen is expected to toast
		// 'Enter a keyword' instead of listing them.
		searchFor("");
		assertEquals("Enter a keyword", ShadowToast.getTextOfLatestToast());
		searchFor("없는말");
		assertEquals("No Result", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void tappedRowIsShownAndItsKoreanWordSpoken() {
		searchFor("학교");
		View row = row(0);
		list.performItemClick(row, 0, 0);
		Show_result result = Robolectric.buildActivity(Show_result.class, nextStarted()).setup().get();
		assertEquals("학교", text(result.getWindow().getDecorView(), R.id.result_kr_txt));
		assertEquals("ကျောင်း", text(result.getWindow().getDecorView(), R.id.result_myword_txt));

		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Cleared first, so the assertion below counts only speech caused by the button, not any
		// speech during setup.
		shadowOf(tts).clearLastSpokenText();
		result.findViewById(R.id.result_imgbtn).performClick();
		assertEquals("학교", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void longPressOpensEditWordWithTheRowsId() {
		searchFor("물");
		View row = row(0);
		// The long-click listener is called directly. The Korean word, Myanmar word and ID travel
		// as the getKorea, getMyanmar and getID extras.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		Intent edit = nextStarted();
		assertEquals(EditWord.class.getName(), edit.getComponent().getClassName());
		assertEquals("물", edit.getStringExtra("getKorea"));
		assertEquals("ရေ", edit.getStringExtra("getMyanmar"));
		assertEquals("2", edit.getStringExtra("getID"));
	}
}
