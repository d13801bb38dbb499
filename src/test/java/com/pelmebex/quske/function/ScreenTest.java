/*
 * Base for the screen tests: it runs each AsyncTask inline, and offers helpers to start an
 * activity fully, follow the activity it launched, read a view's text, and read or tap list rows.
 * start idles the main looper after setup, so posted results such as onPostExecute are applied
 * before any assertion.
 */
package com.pelmebex.quske.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Screens started as the app starts them, against the server replacement of stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	@Before
	public void runTasksInPlace() {
		// doInBackground runs at execute(), onPostExecute when the main looper idles
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() drives the activity through create, start, resume and visible.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The screen that {@code from} started last, started in turn. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when the started screen is not the expected one. getNextStartedActivity also
		// removes the intent from the queue, so each launch is followed once.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// Searching from the decor view finds any view in the window.
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The text of view {@code id} in each row of the list, from {@code first} on. */
	static List<String> rows(ListView list, int first, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = first; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with a null convertView, so off-screen rows are read too and
			// nothing depends on layout.
			texts.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return texts;
	}

	static void tap(ListView list, int position) {
		// The position is passed as the id too, so listeners that read the id get the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}
}
