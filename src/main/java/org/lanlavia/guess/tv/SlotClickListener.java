/*
 * Returns a tapped slot's character to the keyboard: the character is looked up in charPositions
 * to find its key, the key is made visible, and the slot is emptied. Tapping an empty slot only
 * logs the analytics event.
 */
package org.lanlavia.guess.tv;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 点击slot（位于游戏界面，用于放置从键盘选择的字符区域）的单个slot的事件监听， 取消与该slot绑定的字符，将slot内的字符归位回键盘
 */
class SlotClickListener implements View.OnClickListener {
	/**
	 * GuessActivity的外部类引用
	 */
	final GuessActivity activity;
	
	SlotClickListener(GuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "click_slot");
		TextView textView = (TextView) v;
		String valueString = textView.getText().toString();
		if (!TextUtils.isEmpty(valueString)) {
			//获取slot内的字符
			char sc = valueString.charAt(0);
			//获取原位置
			int position = activity.charPositions.get(sc);
			//键盘恢复原字符
			TextView keyboardItem = activity.keyboardItems.get(position);
			keyboardItem.setVisibility(View.VISIBLE);
			//清空当前slot
			textView.setText("");
		}
	}
}
