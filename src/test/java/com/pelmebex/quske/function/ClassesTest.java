/*
 * Robolectric tests for the class, sign-in and attendance screens. Each screen is started with the
 * intent extras its caller would pass, and its content is read back through the ScreenTest
 * helpers. The tests cover a course's classes list, a tap opening that class's sign-ins with
 * totals and rate, the empty cases for a course or class without data, and the attendance list
 * filtered by course, student and status.
 */
package com.pelmebex.quske.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.dalnobex.qsk.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ClassesTest extends ScreenTest {

	/**
	 * Starts the classes screen for one course id under a fixed email extra; the expected values
	 * in these tests come from the data served to them.
	 */
	private static ScheduleIdActivity classesOf(String courseId) {
		return start(ScheduleIdActivity.class, new Intent()
				.putExtra("student_email", "zhangwei@mail.example").putExtra("student_courseId", courseId));
	}

	@Test
	public void classesListOpensTheSignInsOfTheTappedClass() {
		ScheduleIdActivity classes = classesOf("1");
		ListView list = (ListView) classes.findViewById(R.id.listview_scheduleId);
		assertEquals("张伟", text(classes, R.id.cTecherName));
		assertEquals(Arrays.asList("2026-12-01 08:00", "2026-12-08 08:00"), rows(list, 0, R.id.sc_clazzTime));
		// Rates are shown with exactly two decimals.
		assertEquals(Arrays.asList("0.50", "0.25"), rows(list, 0, R.id.sc_rate));
		assertEquals(Arrays.asList("数学", "数学"), rows(list, 0, R.id.sc_courseName));

		// Tapping row 0 must start the sign-ins screen for that row's schedule id, checked through
		// the intent it starts.
		tap(list, 0);
		StudentNumber0 signIns = next(classes, StudentNumber0.class);
		assertEquals("101", signIns.getIntent().getStringExtra("schedule_id"));
		// Four students, two arrived and two not, give a rate of 2 / 4 = 0.50.
		assertEquals("4", text(signIns, R.id.all));
		assertEquals("0.50", text(signIns, R.id.arrive_rate));
		assertEquals("2", text(signIns, R.id.arrives));
		assertEquals("2", text(signIns, R.id.no_arrive));
		assertEquals(Arrays.asList("李雷", "韩梅梅", "王小明", "赵丽"),
				rows(signIns.findViewById(R.id.studentNumber), 0, R.id.studentName));
	}

	@Test
	public void courseWithoutClassesShowsAnEmptyList() {
		ScheduleIdActivity classes = classesOf("6");
		assertEquals(0, ((ListView) classes.findViewById(R.id.listview_scheduleId)).getCount());
		// With no classes, the teacher name stays empty instead of being taken from a row.
		assertEquals("", text(classes, R.id.cTecherName));
	}

	@Test
	public void allStudentsEntryOpensThatClassesSignIns() {
		StudentActivity student = start(StudentActivity.class, new Intent()
				.putExtra("course_email", "zhangwei@mail.example").putExtra("schedule_id", "103").putExtra("rate", 1.0));
		// its own request reads the sign-ins of the class it was given
		assertEquals("1", student.signInstatus);

		student.findViewById(R.id.allStudent).performClick();
		StudentNumber0 signIns = next(student, StudentNumber0.class);
		assertEquals("2", text(signIns, R.id.all));
		// Every student arrived, so 2 of 2 gives 1.00.
		assertEquals("1.00", text(signIns, R.id.arrive_rate));
		assertEquals(Arrays.asList("李雷", "韩梅梅"), rows(signIns.findViewById(R.id.studentNumber), 0, R.id.studentName));
	}

	@Test
	public void classWithNoSignInsShowsNoStudents() {
		StudentNumber0 signIns = start(StudentNumber0.class, new Intent().putExtra("schedule_id", "999"));
		assertEquals(0, ((ListView) signIns.findViewById(R.id.studentNumber)).getCount());
		// The loading dialog must be dismissed even when the list comes back empty.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void attendListShowsTheStudentsRecordsForTheCourseAndStatus() {
		StudentAttendActivity attend = start(StudentAttendActivity.class, new Intent()
				.putExtra("attend_courseId", "1").putExtra("attend_studentId", "1").putExtra("signInStatus", "1"));
		ListView list = (ListView) attend.findViewById(R.id.attend_listview);
		// Two matching records belong to the same student, so the name appears twice.
		assertEquals(Arrays.asList("李雷", "李雷"), rows(list, 0, R.id.studentName));
	}
}
