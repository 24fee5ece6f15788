/*
 * Handles the three coin-shop menu items by index: 0 opens the app's market page, 1 opens a share
 * chooser, and 2 opens a purchase list. The first two grant 150 coins once each, guarded by a
 * boolean flag kept in coinStore. The purchase list is wired to PurchaseClickListener and to the
 * dismissListener given by the caller, so closing it runs that listener.
 */
package org.lanlavia.guess.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.lanlavia.guess.tv.data.CoinStore;
import org.lanlavia.guess.tv.tv.R;

/**
 * 金币商店菜单的点击监听器
 * 评分，分享，购买
 */
class MenuClickListener implements DialogInterface.OnClickListener {
	/**
	 * 用于获取外部类的引用
	 */
	final CoinShop coinShop;
	/**
	 * 调用方传入的Context
	 */
	private final Context context;
	private final CoinStore coinStore;
	private final DialogInterface.OnDismissListener dismissListener;

	MenuClickListener(CoinShop parent,
			Context context,
			CoinStore coinStore,
			DialogInterface.OnDismissListener dismissListener) {
		this.coinShop = parent;
		this.context = context;
		this.coinStore = coinStore;
		this.dismissListener = dismissListener;

	}
    /**
     * 评分，分享，购买
     */
	@Override
	public void onClick(DialogInterface dialog, final int which) {
		switch (which){
		case 0:
			//去应用市场评分
			MobclickAgent.onEvent(context, "click_pref_market");
			// Any exception from startActivity, such as having no market app installed, shows a
			// toast; since the reward follows startActivity inside the try, it is then skipped.
			try {
				//根据包名跳转应用市场
				Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
	            //首次发放奖励金币
	            if (!coinStore.getFlag("key_share_awarded")) {
	                coinStore.addCoins(150);
	                coinStore.setFlag("key_share_awarded", true);
	            }
            } catch (Exception e) {
            	Toast.makeText(context, "没有找到应用市场", Toast.LENGTH_SHORT).show();
            }
			break;
		case 1:
			//分享
			MobclickAgent.onEvent(context, "click_pref_share");
			Intent share = new Intent(Intent.ACTION_SEND);  
			share.setType("image/*");//此处可发送多种文件  
			share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
			share.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.app_name));
			share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_share_recomend));
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File("/sdcard/疯狂猜电视剧.jpg")));  
			context.startActivity(Intent.createChooser(share, "分享"));
			//首次发放奖励金币
            if (!coinStore.getFlag("key_market_awarded")) {
                coinStore.addCoins(150);
                coinStore.setFlag("key_market_awarded", true);
            }
			break;
		case 2:
			//购买
			final int[] purchaseAmounts = {
				500, 1100, 2700, 5500
			};
			// purchaseAmounts and purchasePrices are parallel to the four item labels: tapping
			// index 1 buys 1100 coins for 3.99.
			final float[] purchasePrices = {
				1.99f, 3.99f, 9.99f, 19.99f
			};
			AlertDialog.Builder purchaseBuilder = new AlertDialog.Builder(context);
			purchaseBuilder.setTitle("购买，海量金币");
			purchaseBuilder.setItems(new String[]{"购买1.99，得500金币", 
					"购买3.99，得1000+100金币",
					"购买9.99，得2500+200金币",
					"购买19.99， 得5000+500金币"},
					new PurchaseClickListener(this, context, coinStore, purchaseAmounts, purchasePrices));
			purchaseBuilder.show().setOnDismissListener(dismissListener);
			break;
		// Any other index does nothing.
		default:
			break;
		}
	}
}
