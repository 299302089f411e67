/*
 * Holds one dictionary entry as three strings, Korean word, Myanmar word and word id. Each is set
 * in the constructor and can be replaced through its setter, and none is checked, so any may be
 * null.
 */
package com.brilevik;

public class CustomDTO {
	String kr_word;
	String myn_word;
	String word_id;

	public CustomDTO(String kr_word, String myn_word, String word_id) {
		this.kr_word = kr_word;
		this.myn_word = myn_word;
		this.word_id = word_id;
	}

	public String getKorean() {
		return this.kr_word;
	}

	public void setKorean(String kr_word) {
		this.kr_word = kr_word;
	}

	public String getMyanmar() {
		return this.myn_word;
	}

	public void setMyanmar(String myn_word) {
		this.myn_word = myn_word;
	}

	public String getWordID() {
		return this.word_id;
	}

	public void setWordID(String word_id) {
		this.word_id = word_id;
	}
}
