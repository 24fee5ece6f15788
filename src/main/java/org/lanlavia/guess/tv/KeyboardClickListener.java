/*
 * Moves a tapped keyboard character into the leftmost empty slot and hides its key; once the last
 * slot fills, the answer is checked. When all slots are already full, the tap only logs the
 * analytics event.
 */
package org.lanlavia.guess.tv;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.lanlavia.guess.tv.tv.R;

/**
 * 点击键盘的单个字符的事件响应， 将字符填入slot
 */
class KeyboardClickListener implements View.OnClickListener {
	/**
	 * GuessActivity的外部类引用
	 */
	final GuessActivity activity;
	
	KeyboardClickListener(GuessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		TextView key = (TextView) v;
		MobclickAgent.onEvent(activity, "click_keyboard", key.getText().toString());
		if (!activity.isSlotsFull()) {
			for (int i = 0; i < activity.slotGroup.getChildCount(); i++) {
				TextView slot = (TextView) activity.slotGroup.getChildAt(i);
				if (TextUtils.isEmpty(slot.getText())) {
					slot.setText(key.getText());
					key.setVisibility(View.INVISIBLE);
					// Focus goes to the keyboard group because the tapped key has just become
					// invisible.
					activity.findViewById(R.id.keyboardGroup).requestFocus();
					if (activity.isSlotsFull()) {
						activity.checkAnswer();
					}
					break;
				}
			}
		}
	}
}
