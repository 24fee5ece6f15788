/*
 * Spends 50 coins to drop up to three randomly chosen characters from activity.remainingChars.
 * charPositions maps each character to its keyboard key. A hidden key means the character sits in
 * a slot, so every slot holding it is cleared; otherwise the key itself is hidden.
 */
package org.lanlavia.guess.tv;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

import org.lanlavia.util.Logger;

/**
 * 帮助
 */
class HelpClickListener implements DialogInterface.OnClickListener {
	/**
	 * 外部类GuessActivity的引用
	 */
	final GuessActivity activity;
	
	HelpClickListener(GuessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Random random = new Random(System.currentTimeMillis());
		// Leaves at least one entry in remainingChars: with 5 entries 3 are removed, with 2 only 1
		// is removed, and with 0 the count is -1, so the loop is skipped.
		int count = Math.min(3, activity.remainingChars.size() - 1);
		for (int i = 0; i < count; i++) {
			//从剩余字符中随机移除一项
			char removedValue = activity.remainingChars.remove(random.nextInt(activity.remainingChars.size()));
			Logger.log(GuessActivity.TAG, "help remove random removedValue: " + removedValue);
			
			if (activity.keyboardItems.get(activity.charPositions.get(removedValue)).getVisibility() == View.INVISIBLE) {
				for (int slotIndex = 0; slotIndex < activity.slotGroup.getChildCount(); slotIndex++) {
					//在slot中查找该字符
					TextView slot = (TextView)activity.slotGroup.getChildAt(slotIndex);
					if (slot.getText().equals(String.valueOf(removedValue))) {
						//清空该slot
						slot.setText("");	
					}
				}
			} else {
				//键盘中移除该字符，未查找slot放置它
				activity.keyboardItems.get(activity.charPositions.get(removedValue)).setVisibility(View.INVISIBLE);
			}
		}
		// The 50 coins are charged whatever count turned out to be, even when nothing was removed.
		activity.coinStore.setCoins(activity.coinStore.getCoins() - 50);
		activity.coinsText.setText(String.valueOf(activity.coinStore.getCoins()));
	}
}
