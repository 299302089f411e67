/*
 * Binds one CustomDTO to each list row. getView reuses the row the list hands back, or inflates
 * the constructor's layout, then writes the entry's Korean word, Myanmar word and ID into three
 * TextViews. ArrayAdapter gets the same list, so its count matches data.get(position).
 */
package com.brilevik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<CustomDTO> {

	Context context;
	int layoutResourceId;
	ArrayList<CustomDTO> data;

	public CustomAdapter(Context context, int layoutResourceId,
			ArrayList<CustomDTO> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// attachToRoot is false because the ListView adds the returned row itself.
			row = LayoutInflater.from(context).inflate(layoutResourceId,
					parent, false);
		}

		CustomDTO word = data.get(position);
		((TextView) row.findViewById(R.id.kor_word)).setText(word.getKorean());
		((TextView) row.findViewById(R.id.myn_word)).setText(word.getMyanmar());
		((TextView) row.findViewById(R.id.word_id)).setText(word.getWordID());

		return row;
	}
}
