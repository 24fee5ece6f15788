/*
 * Logs an analytics event and opens a CoinShop when the coin counter is tapped, passing a dismiss
 * listener that later refreshes the counter.
 */
package org.lanlavia.guess.tv;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CoinsClickListener implements View.OnClickListener {
	final GuessActivity activity;

	CoinsClickListener(GuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击金币
		MobclickAgent.onEvent(activity, "click_action_bar_coins");
		new CoinShop(activity, new CoinsDismissListener(this));
	}
}
