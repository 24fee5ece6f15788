/*
 * One level's answer, keyboard characters and asset image path; it is Serializable so it can be
 * put into a Bundle.
 */
package org.lanlavia.guess.tv.data;

import java.io.Serializable;

/**
 * 一个关卡：答案、键盘上的字符和图片
 */
public class GuessItem implements Serializable {
	public final String answer;
	//键盘上的字符
	public final String keys;
	//图片在assets中的路径
	public final String image;

	GuessItem(String answer, String keys, String image) {
		this.answer = answer;
		this.keys = keys;
		this.image = image;
	}
}
