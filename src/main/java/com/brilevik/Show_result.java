/*
 * Shows one Korean word with its Myanmar meaning, passed in as the getKorea and getMyanmar extras,
 * and reads the Korean word aloud. The TextToSpeech engine is created with this activity as its
 * init listener; once onInit finds the Korean locale usable it enables the speaker button and
 * speaks the word at once, and later clicks call speakOut() again. The engine is stopped and shut
 * down in onDestroy before the activity itself is torn down.
 */
package com.brilevik;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Locale;

public class Show_result extends Activity implements OnInitListener {

	private String speakIt;
	private ImageButton spk_button;
	private TextToSpeech tts;
	TextView korea_word, myanmar;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_single);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(0xff4cc6e0));

		// Initialization is asynchronous, so the first speakOut() is triggered from onInit, once
		// the engine has reported success, rather than from here.
		tts = new TextToSpeech(this, this);

		// Each TextView gets its own font loaded from the app assets so that both scripts render.
		Typeface korea_font = Typeface.createFromAsset(getAssets(), "fonts/NanumMyeongjo.ttc");
		korea_word = (TextView) findViewById(R.id.result_kr_txt);
		korea_word.setTypeface(korea_font);

		Typeface myanmar_font = Typeface
				.createFromAsset(getAssets(), "fonts/zawgyi-one.ttf");
		myanmar = (TextView) findViewById(R.id.result_myword_txt);
		myanmar.setTypeface(myanmar_font);
		
		spk_button = (ImageButton) findViewById(R.id.result_imgbtn);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// getExtras() returns null when the starting intent carries no extras, so this screen
		// expects to be opened with both keys present.
		String getKorea = extras.getString("getKorea");
		String getMyanmar = extras.getString("getMyanmar");

		korea_word.setText(getKorea);
		speakIt = korea_word.getText().toString();

		myanmar.setText(getMyanmar);

		// Swaps the speaker image while pressed; returning false leaves the event unconsumed so
		// the click listener below still receives the tap.
		spk_button.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					spk_button.setImageResource(R.drawable.spk_hover);
				}

				if (event.getAction() == MotionEvent.ACTION_UP) {

					spk_button.setImageResource(R.drawable.spkr);
				}

				return false;

			}
		});

		spk_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				speakOut();

			}
		});

	}

	@Override
	public void onDestroy(){
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.result, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// Any result other than missing data or not supported, including the codes for an
			// available language or variant, counts as usable.
			int result = tts.setLanguage(Locale.KOREAN);

			if (result == TextToSpeech.LANG_MISSING_DATA) {
				Log.e("TTS", "Missing data.");
			} else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			} else {
				spk_button.setEnabled(true);
				speakOut();
			}
		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}

	private void speakOut() {

		// Reads the view's current text; an empty word makes the engine speak a fixed notice
		// instead, and QUEUE_FLUSH drops anything still queued so repeated taps restart the
		// speech.
		String text = korea_word.getText().toString();

		if (text.length() == 0) {
			tts.speak("You haven't typed text", TextToSpeech.QUEUE_FLUSH, null);
		} else {
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}

	}

}
