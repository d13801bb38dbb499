/*
 * Home screen that wires five buttons, each starting one screen with no extras. open gives each
 * button a click listener that builds an explicit Intent from the application context.
 */
package com.pelmebex.quske.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.qsk.R;

/**
 * 首页：进入不需要其它页面参数的各个页面
 */
public class IndexActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		open(R.id.teacher, TeacherActivity.class);
		open(R.id.teacher_recently, TeacherRencentlyActivity.class);
		open(R.id.absent, SchoolAbsentActivity.class);
		open(R.id.bt_seach_teacher, Search_Teacher_Activity.class);
		open(R.id.bt_seach_Student, Search_Student_Activity.class);
	}

	/**
	 * screen is final so the anonymous listener can capture it. If an id is missing from the
	 * layout, findViewById returns null and onCreate throws.
	 */
	private void open(int id, final Class<?> screen) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), screen));
			}
		});
	}
}
