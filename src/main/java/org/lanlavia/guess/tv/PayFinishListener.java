/*
 * Result callback for one payment. On resultCode 0 it shows the paid amount, closes the PayConnect
 * payment view and adds the coin count fixed at construction; any other code only shows
 * resultString in a toast.
 */
package org.lanlavia.guess.tv;

import android.content.Context;
import android.widget.Toast;

import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

import org.lanlavia.guess.tv.data.CoinStore;

class PayFinishListener implements PayResultListener {
	final CoinShop coinShop;
	private final Context context;
	private final CoinStore coinStore;
	private final int coins;
	PayFinishListener(CoinShop parent, Context context, CoinStore coinStore, int coins) {
		this.coinShop = parent;
		this.context = context;
		this.coinStore = coinStore;
		this.coins = coins;
	}
	
	/**
	 * 支付完成后的回调，结果码resultCode为0表示成功
	 */		            
	@Override
    public void onPayFinish(Context context, int resultCode, String resultString,
    		int payType, float amount) {
    	if (resultCode == 0) {   //支付成功，显示支付金额的Toast并发放金币
    		// Uses the context stored at construction, not the callback's context parameter.
    		Toast.makeText(this.context, resultString +"："+ amount +"元", Toast.LENGTH_LONG).show();
			PayConnect.getInstance(this.context).closePayView(this.context);
			coinStore.addCoins(coins);
    	} else {//支付失败的处理
    		Toast.makeText(this.context, resultString, Toast.LENGTH_LONG).show();
    	}
    }
}
