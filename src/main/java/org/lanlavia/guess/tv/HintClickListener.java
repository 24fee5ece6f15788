/*
 * Spends 50 coins to fix the first slot, scanning left to right, whose text differs from the
 * answer character at the same index. A wrong character there goes back to the keyboard, the
 * correct one is written in and its key is hidden, and the answer is checked once all slots are
 * filled.
 */
package org.lanlavia.guess.tv;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 提示
 */
class HintClickListener implements DialogInterface.OnClickListener {
	final GuessActivity activity;
	
	HintClickListener(GuessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int i;
		for(i = 0;i < activity.slotGroup.getChildCount(); i++) {
			TextView slot = (TextView) activity.slotGroup.getChildAt(i);
			// Reads the answer by slot index, so the answer needs at least as many characters as
			// there are slots.
			char answerChar = activity.guessItem.answer.charAt(i);
			if (!TextUtils.isEmpty(slot.getText()) &&
					slot.getText().equals(String.valueOf(answerChar))) {
				//继续比较下一个字符
				continue;
			} else {
				//错字归位回键盘
				if (!TextUtils.isEmpty(slot.getText())) {
					activity.keyboardItems.get(activity.charPositions.get(slot.getText().charAt(0))).setVisibility(View.VISIBLE);
				}
				//将正确字符填入该slot
				slot.setText(String.valueOf(answerChar));
				//在键盘中隐藏该字符
				activity.keyboardItems.get(activity.charPositions.get(answerChar)).setVisibility(View.INVISIBLE);
				if (activity.isSlotsFull()){
					activity.checkAnswer();
				}
				break;
			}
		}
		//若i等于slot数量，说明所有字符都已正确，提示无效，不扣金币
		if (i != activity.slotGroup.getChildCount()) {
			activity.coinStore.setCoins(activity.coinStore.getCoins() - 50);
			activity.coinsText.setText(String.valueOf(activity.coinStore.getCoins()));
		}
	}
}
