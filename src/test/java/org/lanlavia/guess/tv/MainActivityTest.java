/*
 * Robolectric tests of MainActivity. They open the shop dialog and click its items by index, then
 * check the started intents, toasts and coin counts in CoinStore; they also cover starting the
 * game and reset.
 */
package org.lanlavia.guess.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.wanpu.pay.PayConnect;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.tv.data.CoinStore;
import org.lanlavia.guess.tv.tv.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for each test, so each test builds its own activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final CoinStore coinStore = CoinStore.getInstance(activity);

	private void shop(int... items) {
		activity.findViewById(R.id.btn_shop).performClick();
		for (int item : items) {
			// Each index clicks an item on whichever dialog is latest, so the second index in
			// shop(2, 1) applies to the dialog opened by the first click.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void treasureMapOpensGame() {
		activity.findViewById(R.id.treasure_map).performClick();
		assertEquals(GuessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void marketAndSharePayOnlyTheFirstTime() {
		shop(0);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		shop(1);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		// Rating and sharing the first time add 150 each, so 300 + 150 + 150 = 600; repeating them
		// adds nothing.
		assertEquals(600, coinStore.getCoins());
		shop(0);
		shop(1);
		assertEquals(600, coinStore.getCoins());
	}

	@Test
	public void noMarketSaysSoAndPaysNothing() {
		// Makes intents that no activity resolves fail, so the market link finds no app.
		shadowOf(activity.getApplication()).checkActivities(true);
		shop(0);
		assertEquals("没有找到应用市场", ShadowToast.getTextOfLatestToast());
		assertEquals(300, coinStore.getCoins());
	}

	@Test
	public void purchaseAddsCoinsOnlyWhenPaid() {
		shop(2, 0);
		assertEquals("支付未完成：支付服务不可用", ShadowToast.getTextOfLatestToast());
		assertEquals(300, coinStore.getCoins());
		PayConnect.setPaidForTest(true);
		try {
			shop(2, 1);
		} finally {
			PayConnect.setPaidForTest(false);
		}
		// 300 plus 1100 from the second purchase entry.
		assertEquals(1400, coinStore.getCoins());
	}

	@Test
	public void resetStartsAgainAtLevelOne() throws Exception {
		coinStore.setLevel(3);
		File dataDir = activity.getDir("data", Context.MODE_PRIVATE);
		new File(dataDir, "saved").createNewFile();
		activity.findViewById(R.id.btn_reset).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, coinStore.getLevel());
		// Reset must delete the app's data folder as well as set the level to 0.
		assertFalse(dataDir.exists());
		Intent game = shadowOf(activity).getNextStartedActivity();
		// The next started intent is the game, which opens at level index 0.
		assertEquals("第1关", Robolectric.buildActivity(GuessActivity.class, game).setup().get().getTitle().toString());
	}
}
