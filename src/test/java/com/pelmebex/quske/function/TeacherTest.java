/*
 * Robolectric tests drive the teacher screens from start to finish: the teacher list, one
 * teacher's courses with pull-to-refresh, a course's detail page, and that course's class and
 * student lists. Each test starts an activity through the inherited start helper and reads list
 * rows with rows. It then clicks or taps and uses next to check which activity the app opened.
 * Pending main-thread work is run by idling the main Looper.
 */
package com.pelmebex.quske.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.internet.NotInternet;
import com.pelmebex.quske.refrash.ReFlashListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TeacherTest extends ScreenTest {

	@Test
	public void teacherListShowsEachTeacherAndOpensTheirCourses() {
		TeacherActivity teachers = start(TeacherActivity.class, new Intent());
		ListView list = (ListView) teachers.findViewById(R.id.teacher_listview);
		// Rows are read in display order, and the row at index 2 (王芳) is the one checked field by
		// field below.
		assertEquals(Arrays.asList("张伟", "李明", "王芳", "陈静", "赵强"), rows(list, 0, R.id.teacher_name));
		assertEquals(Arrays.asList("0.69", "0.75", "0.25", "0.5", "0.25"), rows(list, 0, R.id.arrive_content));
		assertEquals("实验中学", rows(list, 0, R.id.teacher_school).get(2));
		assertEquals("wangfang@mail.example", rows(list, 0, R.id.teacher_email).get(2));
		assertEquals("13800000003", rows(list, 0, R.id.teacher_phone).get(2));

		// Position 1 with row offset 0 is 李明, so the course list that opens must hold only that
		// teacher's courses.
		tap(list, 1);
		CourseActivity courses = next(teachers, CourseActivity.class);
		assertEquals(Arrays.asList("语文", "英语"), rows(courses.findViewById(R.id.courseId), 1, R.id.courseName));
	}

	@Test
	public void withoutNetworkTheTeacherListOpensNotInternet() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With no active default network, TeacherActivity must skip loading and send the user to
		// NotInternet.
		shadowOf(connectivity).setDefaultNetworkActive(false);
		next(start(TeacherActivity.class, new Intent()), NotInternet.class);
	}

	@Test
	public void coursesListReloadsWhenPulledAndOpensTheTappedCourse() {
		CourseActivity courses = start(CourseActivity.class,
				new Intent().putExtra("teacher_email", "zhangwei@mail.example"));
		ReFlashListView list = (ReFlashListView) courses.findViewById(R.id.courseId);
		assertEquals("张伟", text(courses, R.id.techer_course));
		assertEquals(Arrays.asList("数学", "物理"), rows(list, 1, R.id.courseName));
		assertEquals(Arrays.asList("张伟", "张伟"), rows(list, 1, R.id.course_teacher));
		assertEquals(Arrays.asList("周一 第1-2节", "周三 第3-4节"), rows(list, 1, R.id.course_others));

		// The rows look the same before and after a refresh, so only a new adapter instance shows
		// that a reload happened.
		ListAdapter before = list.getAdapter();
		// Pressing at y=10 and dragging to y=400 pulls about 390 pixels down from the top of the
		// list, which the asserts below show is enough to start a refresh.
		pull(list, MotionEvent.ACTION_DOWN, 10);
		pull(list, MotionEvent.ACTION_MOVE, 400);
		pull(list, MotionEvent.ACTION_UP, 400);
		// The reload posts its result to the main thread, so it must be run before the adapter is
		// compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(before, list.getAdapter());
		assertEquals(Arrays.asList("数学", "物理"), rows(list, 1, R.id.courseName));
		// The refresh time changes on every run, so only a year-like prefix is checked.
		assertTrue(text(list, R.id.lastupdate_time).startsWith("20"));

		// Here position 2 is the second course, 物理, because this list reads its rows from offset
		// 1.
		tap(list, 2);
		assertEquals("物理", text(next(courses, CourseStudentActivity.class), R.id.s_courseName));
	}

	@Test
	public void courseScreensTellThatLoadingFailed() {
		// a position past the teacher's courses
		start(CourseStudentActivity.class, new Intent()
				.putExtra("course_position", 3).putExtra("course_email", "zhangwei@mail.example"));
		// The failure toast must appear, and the loading dialog must be dismissed on the failure
		// path as well.
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// a reply that isn't the course list
		ShadowToast.reset();
		ActivityController<CourseActivity> courses = Robolectric.buildActivity(CourseActivity.class,
				new Intent().putExtra("teacher_email", "zhangwei@mail.example"));
		// The url field must be set after buildActivity and before setup, because setup runs
		// onCreate, where the course request is made.
		courses.get().url = "http://server.example:3001/spy/none";
		courses.setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Sends one synthetic touch at x=100 straight to onTouchEvent, with the down time and the
	 * event time both set to now.
	 */
	private static void pull(ListView list, int action, float y) {
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void courseScreenShowsTheCourseAndOpensItsClassesAndStudents() {
		CourseStudentActivity course = start(CourseStudentActivity.class, new Intent()
				.putExtra("course_position", 1).putExtra("course_email", "zhangwei@mail.example"));
		assertEquals("数学", text(course, R.id.s_courseName));
		assertEquals("张伟", text(course, R.id.s_realName));
		assertEquals("第一中学", text(course, R.id.s_schoolName));
		assertEquals("0.375", text(course, R.id.s_aveSign));
		// The total of 4 matches the four student names checked below.
		assertEquals("4", text(course, R.id.s_total));

		course.findViewById(R.id.allHistory).performClick();
		ScheduleIdActivity classes = next(course, ScheduleIdActivity.class);
		assertEquals(Arrays.asList("2026-12-01 08:00", "2026-12-08 08:00"),
				rows(classes.findViewById(R.id.listview_scheduleId), 0, R.id.sc_clazzTime));

		course.findViewById(R.id.student_number).performClick();
		StudentNumber students = next(course, StudentNumber.class);
		ListView list = (ListView) students.findViewById(R.id.studentNumber);
		assertEquals(Arrays.asList("李雷", "韩梅梅", "王小明", "赵丽"), rows(list, 0, R.id.studentName));
		// the picture arrives from the server on a background thread
		ImageView picture = (ImageView) list.getChildAt(0).findViewById(R.id.image);
		// The polling waits at most about 5 seconds (100 tries × 50 ms) until the 48-pixel picture
		// is set. Each pass idles the Looper so that the image posted from the background thread
		// is applied.
		for (int i = 0; i < 100 && picture.getDrawable().getIntrinsicWidth() != 48; i++) {
			SystemClock.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(48, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}
}
