/*
 * Tests the recent-classes list, its per-row detail screen and the school absence list. The list
 * must be newest first, and tapping a row opens that row's course classes. The detail screen picks
 * its row from the position extra and shows a toast when the position is past the list. The
 * absence list must show every sign-in whose status is not arrived.
 */
package com.pelmebex.quske.function;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.dalnobex.qsk.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RecentTest extends ScreenTest {

	@Test
	public void recentClassesNewestFirstOpenTheTappedRowsCourse() {
		TeacherRencentlyActivity recent = start(TeacherRencentlyActivity.class, new Intent());
		ListView list = (ListView) recent.findViewById(R.id.listview);
		assertEquals(Arrays.asList("2026-12-10 08:00", "2026-12-09 14:00", "2026-12-08 08:00", "2026-12-05 10:00",
				"2026-12-04 08:00", "2026-12-03 14:00", "2026-12-02 10:00", "2026-12-01 08:00", "2026-11-30 08:00"),
				rows(list, 0, R.id.tc_time));
		// Row 2 is checked here because the tap below opens that row's course.
		assertEquals("张伟 数学", rows(list, 0, R.id.tc_name).get(2));

		tap(list, 2);
		ScheduleIdActivity classes = next(recent, ScheduleIdActivity.class);
		assertEquals(Arrays.asList("2026-12-01 08:00", "2026-12-08 08:00"),
				rows(classes.findViewById(R.id.listview_scheduleId), 0, R.id.sc_clazzTime));
	}

	@Test
	public void recentClassDetailShowsTheClassAndOpensItsCourse() {
		TeacherRencentlyActivity1 detail = start(TeacherRencentlyActivity1.class, new Intent().putExtra("position", 2));
		assertEquals("0.25", text(detail, R.id.rate));
		assertEquals("张伟", text(detail, R.id.t_name));
		assertEquals("数学", text(detail, R.id.course_name));
		assertEquals("2026-12-08 08:00", text(detail, R.id.clazzTime));
		// doubleKill is shown as yes or no text, and rows 2 and 3 give different values.
		assertEquals("是", text(detail, R.id.doubleKill));
		assertEquals("否", text(start(TeacherRencentlyActivity1.class, new Intent().putExtra("position", 3)), R.id.doubleKill));

		detail.findViewById(R.id.history).performClick();
		ScheduleIdActivity classes = next(detail, ScheduleIdActivity.class);
		// The history button must pass the row's course id on to the classes screen.
		assertEquals("1", classes.courseId);
	}

	@Test
	public void recentClassPastTheListTellsThatLoadingFailed() {
		start(TeacherRencentlyActivity1.class, new Intent().putExtra("position", 20));
		// Position 20 is past the nine rows, so the screen must show its failure toast instead of
		// a detail.
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void schoolAbsencesListEachSignInThatIsNotArrived() {
		SchoolAbsentActivity absent = start(SchoolAbsentActivity.class, new Intent());
		ListView list = (ListView) absent.findViewById(R.id.absent_listview);
		assertEquals(9, list.getCount());
		assertEquals(Arrays.asList("李雷", "事假", "音乐", "2026-12-10 08:00"), Arrays.asList(
				rows(list, 0, R.id.studentName).get(0), rows(list, 0, R.id.status).get(0),
				rows(list, 0, R.id.schoolCourse).get(0), rows(list, 0, R.id.absentTime).get(0)));
		// The last row has a different status from the first, so the list is not limited to a
		// single kind of absence.
		assertEquals("未到", rows(list, 0, R.id.status).get(8));
	}
}
