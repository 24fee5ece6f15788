/*
 * Shows the solved answer after a correct guess, with the level, the answer characters in slots,
 * and buttons for the next level and sharing. Its arguments bundle must carry guessitem, level and
 * isFinal, which are read in onCreate before the view is built. The hosting activity must be a
 * GuessActivity, since each button casts to it and forwards isFinal.
 */
package org.lanlavia.guess.tv;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.umeng.analytics.MobclickAgent;

import org.lanlavia.guess.tv.data.GuessItem;
import org.lanlavia.guess.tv.tv.R;

/**
 * 猜对对话框
 */
public class ResultDialogFragment extends SherlockDialogFragment implements View.OnClickListener {
	/**
	 * 当前猜测项目
	 */
	private GuessItem guessItem;
	/**
	 * 当前关卡级别
	 */
	private int level;
	private boolean isFinal;
	private TextView levelText;
	Typeface typeface;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle argBundle = getArguments();
		guessItem = (GuessItem) argBundle.getSerializable("guessitem");
		level = argBundle.getInt("level");
		isFinal = argBundle.getBoolean("isFinal");
		// The font is loaded from assets once and applied to each slot built in onCreateView.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "avenirnextheavy.ttf");
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Panel);
		// Non-cancelable on both the fragment and its dialog, so back presses and outside taps do
		// not close it and the next button is the way out.
		setCancelable(false);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_guess_right, container, false);
		view.findViewById(R.id.btn_next).setOnClickListener(this);
		view.findViewById(R.id.btn_result_share).setOnClickListener(this);
		view.findViewById(R.id.btn_friend_guess).setOnClickListener(this);
		levelText = (TextView) view.findViewById(R.id.tv_level);
		// level is zero-based, so level 0 is displayed as 1.
		levelText.setText(String.valueOf(level + 1));
		// 40 dp converted to pixels for the current screen, for example 80 px at density 2.0.
		final int slotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				40.0f, getResources().getDisplayMetrics());
		ViewGroup slotLinearLayout = (ViewGroup) view.findViewById(R.id.slots);
		// Cleared first so the slots show exactly one view per answer character.
		slotLinearLayout.removeAllViews();
		for (int i = 0; i < guessItem.answer.length(); i++) {
			TextView slotView = new TextView(getActivity());
			slotView.setGravity(Gravity.CENTER);
			slotView.setTextSize(18);
			slotView.setBackgroundResource(R.drawable.bg_slot);
			slotView.setLayoutParams(new ViewGroup.LayoutParams(slotSize, slotSize));
			slotView.setTypeface(typeface);
			slotView.setText(String.valueOf(guessItem.answer.charAt(i)));
			slotLinearLayout.addView(slotView);
		}
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.btn_next:
			MobclickAgent.onEvent(getActivity(), "click_right_next");
			((GuessActivity)getActivity()).nextLevel(this.isFinal);
			// The share buttons leave the dialog open; only next dismisses it, after nextLevel has
			// run.
			this.dismiss();
			break;
		case R.id.btn_result_share:
			MobclickAgent.onEvent(getActivity(), "click_btn_result_share_new", guessItem.answer);
			((GuessActivity)getActivity()).shareResult(this.isFinal, false);
			break;
		case R.id.btn_friend_guess:
			MobclickAgent.onEvent(getActivity(), "click_btn_friend_guess_new", guessItem.answer);
			((GuessActivity)getActivity()).shareResult(this.isFinal, true);
			break;
		}
	}
}
