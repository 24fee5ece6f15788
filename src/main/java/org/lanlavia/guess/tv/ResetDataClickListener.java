/*
 * Resets progress: the stored level goes back to 0, the private data directory's files and then
 * the directory itself are deleted, GuessDataStore is reset, and treasureMap is clicked
 * programmatically to run its own handler.
 */
package org.lanlavia.guess.tv;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.io.File;

import org.lanlavia.guess.tv.data.CoinStore;
import org.lanlavia.guess.tv.data.GuessDataStore;

/**
 * 重置游戏数据
 */
class ResetDataClickListener implements DialogInterface.OnClickListener {
	final private MainActivity activity;
    private final View treasureMap;
	
	ResetDataClickListener(MainActivity activity, View treasureMap) {
		this.activity = activity;
        this.treasureMap = treasureMap;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CoinStore coinStore = CoinStore.getInstance(activity);
		coinStore.setLevel(0);
		File dataDir = activity.getDir("data", Context.MODE_PRIVATE);
		if (dataDir.exists()) {
			File[] files = dataDir.listFiles();
			// listFiles returns null on an I/O error, and the loop is then skipped; deletion is
			// flat and does not descend into subdirectories.
			if (files != null) {
				for (File f : files)
					f.delete();
			}
			dataDir.delete();
		}
		GuessDataStore.getInstance(activity).reset();
        treasureMap.performClick();
	}
}
