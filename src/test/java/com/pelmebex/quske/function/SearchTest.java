/*
 * Runs one shared scenario on both the teacher and the student search screens. It checks that rows
 * are sorted by pinyin with letter headers, that the filter matches pinyin or characters, that the
 * clear icon empties the filter, that the side bar jumps to a letter group, and that a tap opens
 * that person's courses. Other tests touch the side bar and filter before the list loads, and
 * check the comparator, the section lookup and the parser directly.
 */
package com.pelmebex.quske.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.adapter.SearchAdapter;
import com.pelmebex.quske.fragment.CharacterParser;
import com.pelmebex.quske.fragment.PinyinComparator;
import com.pelmebex.quske.information.TeacherInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class SearchTest extends ScreenTest {

	@Test
	public void searchTeachersSortsFiltersAndOpensCourses() {
		search(Search_Teacher_Activity.class);
	}

	@Test
	public void searchStudentsSortsFiltersAndOpensCourses() {
		search(Search_Student_Activity.class);
	}

	private static void search(Class<? extends Activity> screen) {
		Activity search = start(screen, new Intent());
		ListView list = (ListView) search.findViewById(R.id.country_lvcountry);
		assertEquals(Arrays.asList("陈静", "李明", "张伟", "赵强"), rows(list, 0, R.id.search_teacher_name));
		// The fourth row shares its letter with the third, so its header is hidden and reads as
		// empty.
		assertEquals(Arrays.asList("C", "L", "Z", ""), letters(list));

		EditText filter = (EditText) search.findViewById(R.id.filter_edit);
		// Pinyin input must match the names converted by CharacterParser.
		filter.setText("li");
		assertEquals(Arrays.asList("李明"), rows(list, 0, R.id.search_teacher_name));
		filter.setText("赵");
		assertEquals(Arrays.asList("赵强"), rows(list, 0, R.id.search_teacher_name));
		// x is one pixel inside the right padding edge, within ClearEditText's hit strip, so the
		// text is cleared and all four rows return.
		touch(filter, MotionEvent.ACTION_UP, filter.getWidth() - filter.getPaddingRight() - 1, 10);
		assertEquals("", filter.getText().toString());
		assertEquals(4, list.getCount());

		View sideBar = search.findViewById(R.id.sidrbar);
		// y at 25.5 / 27 of the height falls in band 25, "Z", whose group starts at position 2.
		touch(sideBar, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 25.5f / 27);
		assertEquals(2, list.getSelectedItemPosition());
		assertEquals("Z", text(search, R.id.dialog));
		touch(sideBar, MotionEvent.ACTION_UP, 5, sideBar.getHeight() * 25.5f / 27);
		// Lifting the finger must hide the letter dialog.
		assertEquals(View.INVISIBLE, search.findViewById(R.id.dialog).getVisibility());

		tap(list, 1);
		// Tapping row 1 must start the courses screen carrying that person's email.
		assertEquals("liming@mail.example", next(search, CourseActivity.class).email);
	}

	@Test
	public void lettersAndFilterTouchedBeforeTheListArrives() {
		early(Search_Teacher_Activity.class);
		early(Search_Student_Activity.class);
	}

	private static void early(Class<? extends Activity> screen) {
		List<Runnable> loads = new ArrayList<Runnable>();
		// Queues the loads instead of running them, so the screen can be touched while its list is
		// still empty.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		Activity search = start(screen, new Intent());
		View sideBar = search.findViewById(R.id.sidrbar);
		touch(sideBar, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 25.5f / 27);
		((EditText) search.findViewById(R.id.filter_edit)).setText("li");

		// After the queued loads run and the looper idles, the filter typed earlier must still
		// apply to the loaded list.
		loads.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) search.findViewById(R.id.country_lvcountry);
		assertEquals(Arrays.asList("李明"), rows(list, 0, R.id.search_teacher_name));
	}

	private static List<String> letters(ListView list) {
		List<String> letters = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// A hidden header counts as an empty string.
			letters.add(row.findViewById(R.id.catalog).getVisibility() == View.VISIBLE ? text(row, R.id.catalog) : "");
		}
		return letters;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Calls onTouchEvent directly with a single event, bypassing normal dispatch.
		view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static TeacherInformation teacher(String sortLetters) {
		TeacherInformation teacher = new TeacherInformation();
		teacher.setSortLetters(sortLetters);
		return teacher;
	}

	@Test
	public void pinyinOrderPutsHashLastAndALetterWithNoRowHasNoPosition() {
		List<TeacherInformation> teachers = new ArrayList<TeacherInformation>(
				Arrays.asList(teacher("#"), teacher("Z"), teacher("A"), teacher("M")));
		Collections.sort(teachers, new PinyinComparator());
		List<String> order = new ArrayList<String>();
		for (TeacherInformation teacher : teachers) {
			order.add(teacher.getSortLetters());
		}
		// "#" must sort after every letter.
		assertEquals(Arrays.asList("A", "M", "Z", "#"), order);

		SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), teachers);
		// In the sorted order A, M, Z, #, M is at 1, while B has no row and gives -1.
		assertEquals(1, adapter.getPositionForSection('M'));
		assertEquals(-1, adapter.getPositionForSection('B'));

		// "吕" yields "lv" because the format writes ü as v.
		assertEquals("lvli-2", CharacterParser.getInstance().getSelling("吕李-2"));
	}
}
