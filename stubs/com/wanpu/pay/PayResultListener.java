/*
 * 替身（stand-in）：万普支付SDK的支付结果回调，见PayConnect。
 */
package com.wanpu.pay;

import android.content.Context;

public interface PayResultListener {
	void onPayFinish(Context context, int resultCode, String resultString, int payType, float amount);
}
