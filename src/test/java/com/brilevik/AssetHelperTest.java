/*
 * Checks AssetHelper against the bundled list of ten words. A word added by syncDB is found by its
 * ID, then delete removes it while the bundled rows stay. Searches match Korean or Myanmar and
 * return at most nine rows.
 */
package com.brilevik;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetHelperTest {

	private final AssetHelper db = AssetHelper.open(RuntimeEnvironment.getApplication());

	@Test
	public void syncedWordIsFoundByIdAndDeletedBySyncMark() {
		assertEquals(10, db.getWords().getCount());

		db.syncDB("11", "나무", "သစ်ပင်");
		Cursor word = db.selectByID("11");
		// Column 0 holds the Myanmar word and column 1 the Korean word.
		assertEquals("သစ်ပင်", word.getString(0));
		assertEquals("나무", word.getString(1));
		assertEquals(11, db.getWords().getCount());

		db.delete("1");
		assertEquals(0, db.selectByID("11").getCount());
		assertEquals(10, db.getWords().getCount());
	}

	@Test
	public void searchMatchesEitherLanguageAndReturnsAtMostNineRows() {
		Cursor korean = db.searchWords("학교");
		assertEquals(1, korean.getCount());
		assertEquals("ကျောင်း", korean.getString(0));
		// Column 2 holds the word's ID.
		assertEquals("3", korean.getString(2));
		assertEquals("물", db.searchWords("ရေ").getString(1));
		assertEquals(9, db.searchWords("").getCount());
	}
}
