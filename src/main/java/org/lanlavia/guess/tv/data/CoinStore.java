/*
 * Keeps coins, the current level and named boolean flags in the private preferences file
 * coin_store, and writes each change synchronously with commit.
 */
package org.lanlavia.guess.tv.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 金币、关卡和标记的存储，保存在SharedPreferences中
 */
public class CoinStore {
	private final SharedPreferences prefs;

	private CoinStore(Context context) {
		prefs = context.getSharedPreferences("coin_store", Context.MODE_PRIVATE);
	}

	//SharedPreferences由系统缓存
	public static CoinStore getInstance(Context context) {
		// Each call makes a new wrapper, but every wrapper reads and writes the same preferences
		// file, so the state is shared.
		return new CoinStore(context);
	}

	public int getCoins() {
		// A fresh install starts with 300 coins.
		return prefs.getInt("coins", 300);
	}

	public void setCoins(int coins) {
		prefs.edit().putInt("coins", coins).commit();
	}

	public void addCoins(int coins) {
		setCoins(getCoins() + coins);
	}

	public int getLevel() {
		return prefs.getInt("level", 0);
	}

	public void setLevel(int level) {
		prefs.edit().putInt("level", level).commit();
	}

	public boolean getFlag(String key) {
		return prefs.getBoolean(key, false);
	}

	public void setFlag(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
