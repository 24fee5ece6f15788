/*
 * Dismiss listener holding a MainActivity; its onDismiss body is empty, so closing the dialog
 * triggers nothing.
 */
package org.lanlavia.guess.tv;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnDismissListener {
	final MainActivity activity;
	
	MainDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
}
