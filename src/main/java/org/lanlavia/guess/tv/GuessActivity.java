/*
 * Runs one level of the picture guessing game. The level saved in CoinStore picks a GuessItem, and
 * that item's image, one empty slot per answer character and one key per keyboard character fill
 * the layout. The listeners are given this activity, and keyboardItems, charPositions and
 * remainingChars are rebuilt for each level. A right answer opens the result dialog, and nextLevel
 * saves the next level and redraws.
 */
package org.lanlavia.guess.tv;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanlavia.guess.tv.data.CoinStore;
import org.lanlavia.guess.tv.data.GuessDataStore;
import org.lanlavia.guess.tv.data.GuessItem;
import org.lanlavia.guess.tv.tv.R;
import org.lanlavia.util.Logger;

/**
 * 游戏界面：看图猜电视剧名
 */
public class GuessActivity extends SherlockFragmentActivity implements View.OnClickListener {
	static final String TAG = "GuessActivity";
	CoinStore coinStore;
	TextView coinsText;
	ViewGroup slotGroup;
	GuessItem guessItem;
	/**
	 * Holds keys in the order of GuessItem.keys, so index i shows keys.charAt(i) and charPositions
	 * maps a character back to it; for a repeated character the map keeps the last index.
	 */
	List<TextView> keyboardItems;
	//字符在键盘中的位置
	Map<Character, Integer> charPositions;
	//键盘中不属于答案的字符
	List<Character> remainingChars;
	/**
	 * Copy of the saved level, used for the title, the final check and the next level.
	 */
	private int level;
	private Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess);
		coinStore = CoinStore.getInstance(this);
		typeface = Typeface.createFromAsset(getAssets(), "avenirnextheavy.ttf");
		slotGroup = (ViewGroup) findViewById(R.id.slotGroup);
		coinsText = new TextView(this);
		coinsText.setOnClickListener(new CoinsClickListener(this));
		getSupportActionBar().setCustomView(coinsText);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		findViewById(R.id.btn_hint).setOnClickListener(this);
		findViewById(R.id.btn_help).setOnClickListener(this);
		showLevel();
	}

	//展示保存的关卡
	private void showLevel() {
		// The saved level indexes the list directly, so it must be below the number of levels;
		// index 1 shows as 第2关.
		level = coinStore.getLevel();
		guessItem = GuessDataStore.getInstance(this).getItems().get(level);
		setTitle("第" + (level + 1) + "关");
		coinsText.setText(String.valueOf(coinStore.getCoins()));
		// A picture that fails to load is only logged, and the ImageView is left as it was.
		try {
			InputStream in = getAssets().open(guessItem.image);
			((ImageView) findViewById(R.id.picture)).setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			Logger.log(TAG, "load picture failed: " + e);
		}
		LayoutInflater inflater = getLayoutInflater();
		SlotClickListener slotListener = new SlotClickListener(this);
		KeyboardClickListener keyListener = new KeyboardClickListener(this);
		// Clearing first keeps the previous level's slots from piling up when showLevel runs
		// again.
		slotGroup.removeAllViews();
		for (int i = 0; i < guessItem.answer.length(); i++) {
			TextView slot = (TextView) inflater.inflate(R.layout.item_slot, slotGroup, false);
			slot.setTypeface(typeface);
			slot.setOnClickListener(slotListener);
			slotGroup.addView(slot);
		}
		ViewGroup keyboard = (ViewGroup) findViewById(R.id.keyboardGroup);
		keyboard.removeAllViews();
		keyboardItems = new ArrayList<TextView>();
		charPositions = new HashMap<Character, Integer>();
		remainingChars = new ArrayList<Character>();
		for (int i = 0; i < guessItem.keys.length(); i++) {
			char c = guessItem.keys.charAt(i);
			TextView key = (TextView) inflater.inflate(R.layout.item_key, keyboard, false);
			key.setText(String.valueOf(c));
			key.setTypeface(typeface);
			key.setOnClickListener(keyListener);
			keyboard.addView(key);
			keyboardItems.add(key);
			charPositions.put(c, i);
			// For example, answer 西游记 with keys 红西楼国游梦水记浒家传天 leaves nine wrong characters here; a
			// repeated wrong character is added once per occurrence.
			if (guessItem.answer.indexOf(c) < 0) {
				remainingChars.add(c);
			}
		}
	}

	/**
	 * False as soon as any slot is empty; with no slots it returns true.
	 */
	boolean isSlotsFull() {
		for (int i = 0; i < slotGroup.getChildCount(); i++) {
			if (TextUtils.isEmpty(((TextView) slotGroup.getChildAt(i)).getText())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Joins the slot texts left to right and needs an exact match with the answer; final means the
	 * last index, size minus 1.
	 */
	void checkAnswer() {
		StringBuilder guess = new StringBuilder();
		for (int i = 0; i < slotGroup.getChildCount(); i++) {
			guess.append(((TextView) slotGroup.getChildAt(i)).getText());
		}
		if (guessItem.answer.equals(guess.toString())) {
			Bundle args = new Bundle();
			args.putSerializable("guessitem", guessItem);
			args.putInt("level", level);
			args.putBoolean("isFinal", level == GuessDataStore.getInstance(this).getItems().size() - 1);
			ResultDialogFragment fragment = new ResultDialogFragment();
			fragment.setArguments(args);
			fragment.show(getSupportFragmentManager(), "result");
		} else {
			Toast.makeText(this, "答错了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The final level finishes without saving a new level; otherwise the level is saved before
	 * showLevel, because showLevel reads it back from CoinStore.
	 */
	void nextLevel(boolean isFinal) {
		if (isFinal) {
			Toast.makeText(this, "全部通关！", Toast.LENGTH_LONG).show();
			finish();
		} else {
			coinStore.setLevel(level + 1);
			showLevel();
		}
	}

	//friend为true时请好友来猜，不带答案
	void shareResult(boolean isFinal, boolean friend) {
		// Every share overwrites the same share.png in the app's external files folder.
		File file = new File(getExternalFilesDir(null), "share.png");
		try {
			InputStream in = getAssets().open(guessItem.image);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			Logger.log(TAG, "copy picture failed: " + e);
		}
		// isFinal wins over friend, and the answer is named only when neither is set.
		String text = isFinal ? "我通过了全部关卡！" : friend ? "这是什么电视剧？帮我猜猜！"
				: "我猜出了《" + guessItem.answer + "》！";
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_TEXT, text);
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(Intent.createChooser(share, "分享"));
	}

	@Override
	public void onClick(View v) {
		// This is checked before either dialog opens, so exactly 50 coins is enough and 49 gets
		// only the toast; no coins are charged here.
		if (coinStore.getCoins() < 50) {
			Toast.makeText(this, "金币不足", Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (v.getId()) {
		case R.id.btn_hint:
			builder.setMessage("花50金币提示一个字？");
			builder.setPositiveButton("确定", new HintClickListener(this));
			break;
		case R.id.btn_help:
			builder.setMessage("花50金币去掉3个错字？");
			builder.setPositiveButton("确定", new HelpClickListener(this));
			break;
		}
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
