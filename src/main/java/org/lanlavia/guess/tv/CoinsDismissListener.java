/*
 * When the coin-shop dialog closes, rewrites the activity's coin label from coinStore, reaching
 * the activity through the CoinsClickListener that created this listener.
 */
package org.lanlavia.guess.tv;

import android.content.DialogInterface;

/**
 * 购币对话框关闭时
 */
class CoinsDismissListener implements DialogInterface.OnDismissListener {
	final CoinsClickListener parent;
	CoinsDismissListener(CoinsClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		//购币对话框关闭后更新金币数量的展示
		parent.activity.coinsText.setText(String.valueOf(parent.activity.coinStore.getCoins()));
	}
}
