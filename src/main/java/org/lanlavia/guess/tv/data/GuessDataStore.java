/*
 * Lazily parses the levels string array into GuessItems and keeps them in one process-wide
 * instance until reset drops them.
 */
package org.lanlavia.guess.tv.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.lanlavia.guess.tv.tv.R;

/**
 * 关卡数据，首次使用时从资源中加载
 */
public class GuessDataStore {
	private static GuessDataStore instance;
	private final Context context;
	private List<GuessItem> items;

	private GuessDataStore(Context context) {
		this.context = context;
	}

	public static synchronized GuessDataStore getInstance(Context context) {
		if (instance == null) {
			// Holding the application context lets the instance outlive the activity that first
			// asked for it.
			instance = new GuessDataStore(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized List<GuessItem> getItems() {
		if (items == null) {
			items = new ArrayList<GuessItem>();
			String[] levels = context.getResources().getStringArray(R.array.levels);
			for (int i = 0; i < levels.length; i++) {
				// Each entry is answer,keys, and entry 0 gets the image levels/1.png; an entry
				// without a comma throws ArrayIndexOutOfBoundsException.
				String[] parts = levels[i].split(",");
				items.add(new GuessItem(parts[0], parts[1], "levels/" + (i + 1) + ".png"));
			}
		}
		return items;
	}

	//丢弃已加载的关卡
	public synchronized void reset() {
		items = null;
	}
}
