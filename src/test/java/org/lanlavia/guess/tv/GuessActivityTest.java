/*
 * Robolectric tests of GuessActivity. Each test seeds the saved level and coins, builds the
 * activity, drives it with key, slot, hint, help and coin-shop clicks, and then reads its fields
 * and views. The assertions fix the data: level 0 has answer 西游记 with keys 红西楼国游梦水记浒家传天, and level
 * index 4 is the last one, answered 亮剑.
 */
package org.lanlavia.guess.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.tv.data.CoinStore;
import org.lanlavia.guess.tv.tv.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessActivityTest {
	private GuessActivity activity;

	/**
	 * The values are written before the activity is built because onCreate reads them.
	 */
	private void start(int level, int coins) {
		CoinStore store = CoinStore.getInstance(RuntimeEnvironment.getApplication());
		store.setLevel(level);
		store.setCoins(coins);
		activity = Robolectric.buildActivity(GuessActivity.class).setup().get();
	}

	private void type(String chars) {
		for (char c : chars.toCharArray()) {
			key(c).performClick();
		}
		// Runs the work the clicks posted to the main thread before the test checks anything.
		ShadowLooper.idleMainLooper();
	}

	private TextView key(char c) {
		// Finds a key through charPositions, so for a repeated character it returns the last key.
		return activity.keyboardItems.get(activity.charPositions.get(c));
	}

	private String slots() {
		String text = "";
		for (int i = 0; i < activity.slotGroup.getChildCount(); i++) {
			// Each slot is followed by |, so three empty slots read |||.
			text += ((TextView) activity.slotGroup.getChildAt(i)).getText() + "|";
		}
		return text;
	}

	private DialogFragment result() {
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("result");
	}

	private void click(int id) {
		result().getView().findViewById(id).performClick();
	}

	private void confirm(int button) {
		activity.findViewById(button).performClick();
		// Clicks the positive button of the latest dialog, which is the confirm dialog just
		// opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsSavedLevel() {
		start(1, 300);
		assertEquals("第2关", activity.getTitle().toString());
		assertEquals("300", activity.coinsText.getText().toString());
		assertEquals("|||", slots());
		assertNotNull(((ImageView) activity.findViewById(R.id.picture)).getDrawable());
	}

	@Test
	public void keyFillsFirstEmptySlotSlotGivesItBackAndWrongAnswerStays() {
		start(0, 300);
		// 游 and 记 fill the first two of three slots and 游's key is hidden. Clicking slot 0 empties
		// it and shows the key again. Then 游 refills slot 0 and 西 takes the last slot, giving the
		// wrong guess 游记西.
		type("游记");
		assertEquals("游|记||", slots());
		assertEquals(View.INVISIBLE, key('游').getVisibility());
		activity.slotGroup.getChildAt(0).performClick();
		assertEquals("|记||", slots());
		assertEquals(View.VISIBLE, key('游').getVisibility());
		type("游西");
		assertEquals("答错了", ShadowToast.getTextOfLatestToast());
		assertEquals("游|记|西|", slots());
		assertNull(result());
	}

	@Test
	public void rightAnswerShowsResultAndNextLevelIsSaved() {
		start(0, 300);
		type("西游记");
		assertFalse(result().getArguments().getBoolean("isFinal"));
		assertEquals("1", ((TextView) result().getView().findViewById(R.id.tv_level)).getText().toString());
		click(R.id.btn_next);
		assertEquals(1, CoinStore.getInstance(activity).getLevel());
		assertEquals("第2关", activity.getTitle().toString());
		assertEquals("|||", slots());
	}

	@Test
	public void lastLevelIsFinalAndReturnsToMainScreen() {
		start(4, 300);
		type("亮剑");
		assertTrue(result().getArguments().getBoolean("isFinal"));
		click(R.id.btn_next);
		assertTrue(activity.isFinishing());
		assertEquals("全部通关！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsPictureWithAnswerAndFriendGetsNoAnswer() {
		start(0, 300);
		type("西游记");
		// A share after a right answer carries the answer text and a non-empty copy of the
		// picture; the friend share leaves the answer out.
		click(R.id.btn_result_share);
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("西游记"));
		assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
		click(R.id.btn_friend_guess);
		share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertFalse(share.getStringExtra(Intent.EXTRA_TEXT).contains("西游记"));
	}

	@Test
	public void hintFillsNextWrongSlotAndChargesNothingWhenAllIsRight() {
		start(0, 300);
		// With 红 wrongly in slot 0, a hint puts 西 there, shows the 红 key again and costs 50; once
		// 游记 completes the answer, a further hint leaves the count at 250.
		type("红");
		confirm(R.id.btn_hint);
		assertEquals("西|||", slots());
		assertEquals(View.VISIBLE, key('红').getVisibility());
		assertEquals("250", activity.coinsText.getText().toString());
		type("游记");
		confirm(R.id.btn_hint);
		assertEquals(250, CoinStore.getInstance(activity).getCoins());
	}

	@Test
	public void helpHidesThreeWrongCharsAndLeavesOne() {
		start(0, 300);
		confirm(R.id.btn_help);
		// 12 keys minus the 3 answer characters leave 9 wrong ones, and one help hides 3 of them,
		// leaving 6; four more helps go 6, 3, 1 and then stop at one.
		assertEquals(6, activity.remainingChars.size());
		for (char c : "红西楼国游梦水记浒家传天".toCharArray()) {
			// A key is shown exactly when it is an answer character or is still among the
			// remaining wrong ones.
			assertEquals(activity.remainingChars.contains(c) || "西游记".indexOf(c) >= 0, key(c).isShown());
		}
		assertEquals("250", activity.coinsText.getText().toString());
		for (int i = 0; i < 4; i++) {
			confirm(R.id.btn_help);
		}
		assertEquals(1, activity.remainingChars.size());
	}

	@Test
	public void fewerThanFiftyCoinsOpensNoDialog() {
		start(0, 40);
		activity.findViewById(R.id.btn_help).performClick();
		assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void coinShopFromActionBarShowsNewCount() {
		start(0, 300);
		activity.coinsText.performClick();
		// Item 1 of the shop dialog is share; it adds 150, and the action bar count follows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowLooper.idleMainLooper();
		assertEquals("450", activity.coinsText.getText().toString());
	}
}
