/*
 * Forwards the tapped purchase item to the CoinShop reached through parent, looking up the coins
 * and price by the item index.
 */
package org.lanlavia.guess.tv;

import android.content.Context;
import android.content.DialogInterface;

import org.lanlavia.guess.tv.data.CoinStore;

class PurchaseClickListener implements DialogInterface.OnClickListener {
	final MenuClickListener parent;
	private final Context context;
	private final CoinStore coinStore;
	private final int[] amounts;
	private final float[] prices;
	
	PurchaseClickListener(MenuClickListener parent, Context context, CoinStore coinStore, int[] amounts, float[] prices) {
		this.parent = parent;
		this.context = context;
		this.coinStore = coinStore;
		this.amounts = amounts;
		this.prices = prices;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes both arrays, so each must have at least as many entries as the list has
		// items; index 3 yields 5500 coins at 19.99.
		parent.coinShop.purchase(context, coinStore, amounts[which], prices[which]);
	}
}
