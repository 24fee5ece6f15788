/*
 * Shows the coin shop as a list dialog whose three entries, by index 0 to 2, go to
 * MenuClickListener, and starts purchases whose outcome PayFinishListener receives.
 */
package org.lanlavia.guess.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.wanpu.pay.PayConnect;

import org.lanlavia.guess.tv.data.CoinStore;

/**
 * 金币商店：评分，分享，购买
 */
class CoinShop {
	CoinShop(Context context, DialogInterface.OnDismissListener dismissListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("金币商店");
		builder.setItems(new String[]{"评分", "分享", "购买"},
				new MenuClickListener(this, context, CoinStore.getInstance(context), dismissListener));
		builder.show().setOnDismissListener(dismissListener);
	}

	/**
	 * 通过万普支付购买金币
	 */
	void purchase(Context context, CoinStore coinStore, int amount, float price) {
		// The goods name is built from the amount, so 500 gives "500金币"; the amount to credit
		// travels in the listener, not in the price.
		PayConnect.getInstance(context).pay(context, amount + "金币", price,
				new PayFinishListener(this, context, coinStore, amount));
	}
}
