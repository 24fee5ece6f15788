/*
 * Main screen with three buttons: the treasure map starts GuessActivity, the shop button opens
 * CoinShop with MainDismissListener, and reset asks for confirmation before ResetDataClickListener
 * runs.
 */
package org.lanlavia.guess.tv;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;

import org.lanlavia.guess.tv.tv.R;

/**
 * 主界面：开始游戏，金币商店，重置游戏
 */
public class MainActivity extends SherlockActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.treasure_map).setOnClickListener(this);
		findViewById(R.id.btn_shop).setOnClickListener(this);
		findViewById(R.id.btn_reset).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.treasure_map:
			startActivity(new Intent(this, GuessActivity.class));
			break;
		case R.id.btn_shop:
			// CoinShop shows its dialog from the constructor, so no reference to it is kept.
			new CoinShop(this, new MainDismissListener(this));
			break;
		case R.id.btn_reset:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("重置后将从第1关重新开始，确定吗？");
			// Nothing is reset unless the positive button is pressed; cancel just closes the
			// dialog.
			builder.setPositiveButton("确定", new ResetDataClickListener(this, findViewById(R.id.treasure_map)));
			builder.setNegativeButton("取消", null);
			builder.show();
			break;
		}
	}
}
