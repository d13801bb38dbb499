/*
 * Inflates one fixed layout and has no further state or behavior.
 */
package com.pelmebex.quske.internet;

import android.app.Activity;
import android.os.Bundle;

import com.dalnobex.qsk.R;

/**
 * 没有网络连接时显示
 */
public class NotInternet extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_internet_activity);
	}
}
