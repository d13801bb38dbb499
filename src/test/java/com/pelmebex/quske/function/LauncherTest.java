/*
 * Checks that each of the home screen's five entries starts its matching screen. The entries are
 * clicked in order, and each started intent is consumed through next, so the following click is
 * checked on its own.
 */
package com.pelmebex.quske.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalnobex.qsk.R;

import org.junit.Test;

public class LauncherTest extends ScreenTest {

	@Test
	public void eachEntryOpensItsScreen() {
		IndexActivity index = start(IndexActivity.class, new Intent(Intent.ACTION_MAIN));
		int[] entries = { R.id.teacher, R.id.teacher_recently, R.id.absent, R.id.bt_seach_teacher,
				R.id.bt_seach_Student };
		Class<?>[] screens = { TeacherActivity.class, TeacherRencentlyActivity.class,
				SchoolAbsentActivity.class, Search_Teacher_Activity.class, Search_Student_Activity.class };
		for (int i = 0; i < entries.length; i++) {
			index.findViewById(entries[i]).performClick();
			// asSubclass narrows Class<?> so it fits next's Activity bound.
			Activity screen = next(index, screens[i].asSubclass(Activity.class));
			assertEquals(screens[i], screen.getClass());
		}
	}
}
