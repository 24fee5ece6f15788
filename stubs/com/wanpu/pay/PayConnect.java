/*
 * 替身（stand-in）：万普支付SDK在这里无法获得，这是只含本项目所调用成员的替身。
 * 它不连接任何支付服务：每笔订单都答复未支付（非零结果码和一条消息），
 * 只有测试自己调用setPaidForTest(true)后才答复已支付。
 */
package com.wanpu.pay;

import android.content.Context;

public class PayConnect {
	private static final PayConnect INSTANCE = new PayConnect();
	private static boolean paid;

	public static PayConnect getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * 仅供测试调用
	 */
	public static void setPaidForTest(boolean value) {
		paid = value;
	}

	public void pay(Context context, String goodsName, float price, PayResultListener listener) {
		if (paid) {
			listener.onPayFinish(context, 0, "支付成功", 0, price);
		} else {
			listener.onPayFinish(context, -1, "支付未完成：支付服务不可用", 0, price);
		}
	}

	public void closePayView(Context context) {
	}
}
