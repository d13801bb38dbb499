/*
 * Loads a list of teachers in the background, sorts them by the first letter of each real name's
 * spelling, and shows them in a list. A text box filters the list and a letter sidebar scrolls it.
 * onCreate starts the AsyncTask before initViews, which works because onPostExecute is posted to
 * the main thread and so runs only after onCreate has returned and every view field is set.
 * SourceDateList and adapter stay null until the load finishes, and the listeners check for that.
 * Tapping a row opens CourseActivity with that row's teacherName.
 */
package com.pelmebex.quske.function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.adapter.SearchAdapter;
import com.pelmebex.quske.fragment.CharacterParser;
import com.pelmebex.quske.fragment.ClearEditText;
import com.pelmebex.quske.fragment.PinyinComparator;
import com.pelmebex.quske.fragment.SideBar;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.TeacherInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search_Student_Activity extends Activity {
	private String url = "http://api.example:3001/spy/getTeachers";
	private CharacterParser characterParser;
	/**
	 * Full sorted result of the load; filterData always builds the shown rows from this list,
	 * never from the currently shown subset.
	 */
	private List<TeacherInformation> SourceDateList;

	private PinyinComparator pinyinComparator;

	private SideBar sideBar;
	private TextView dialog;
	private SearchAdapter adapter;
	private ClearEditText mClearEditText;

	private ListView sortListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		new newAsynctask().execute();
		initViews();
	}

	private void initViews() {
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Letters touched before the load finishes are ignored, since the adapter only
				// exists after onPostExecute.
				if (adapter == null) {
					return;
				}
				// Only the first character of the touched label is used; -1 means no row has that
				// sort letter, so the list stays where it is.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItem reads the adapter's current list, so the position matches the filtered
				// view; the teacherName value is what goes out under the teacher_email key.
				String email = ((TeacherInformation) adapter.getItem(position)).getTeacherName();
				Bundle bundle = new Bundle();
				
				bundle.putString("teacher_email", email);
				
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), CourseActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		Log.i("debug", "1");

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters on every change, including deletions; clearing the box brings back the
				// full list.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * Builds new TeacherInformation copies that carry only realName, teacherName and a sort
	 * letter, and leaves the input list untouched. The letter is the first character of
	 * getSelling's spelling of the real name, upper-cased: a spelling starting with "w" gives "W",
	 * and one starting with a digit gives "#".
	 */
	@SuppressLint("DefaultLocale")
	private List<TeacherInformation> filledData(List<TeacherInformation> date) {
		List<TeacherInformation> mteacherInformation = new ArrayList<TeacherInformation>();

		for (int i = 0; i < date.size(); i++) {
			TeacherInformation teacher = new TeacherInformation();
			teacher.setRealName(date.get(i).realName);
			teacher.setTeacherName(date.get(i).teacherName);
			String pinyin = characterParser.getSelling(date.get(i).realName);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// group by the first pinyin letter, everything else under "#"
			if (sortString.matches("[A-Z]")) {
				teacher.setSortLetters(sortString.toUpperCase());
			} else {
				teacher.setSortLetters("#");
			}
			mteacherInformation.add(teacher);
		}
		return mteacherInformation;
	}

	/**
	 * Rebuilds the shown rows from SourceDateList. A row stays when the filter text appears
	 * anywhere in the real name or when the name's spelling starts with it, and both checks are
	 * case-sensitive. For example, filter "li" keeps a name spelled "liming" but not one spelled
	 * "Liming". Does nothing before the load has set SourceDateList.
	 */
	private void filterData(String filterStr) {
		if (SourceDateList == null) {
			return;
		}
		List<TeacherInformation> filterDateList = new ArrayList<TeacherInformation>();

		// With an empty filter the shown list is SourceDateList itself, so the sort below reorders
		// the shared list in place rather than a copy.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (TeacherInformation sortModel : SourceDateList) {
				String name = sortModel.getRealName();
				if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// Sorting again keeps the letter order that the sidebar lookup depends on.
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	/**
	 * Runs on the AsyncTask's background thread. Posts a single spyAccount field and turns each
	 * teacherViews entry into a TeacherInformation. Any missing key, including status, raises
	 * JSONException and the method returns null, so one bad record loses the whole list and
	 * onPostExecute shows the failure toast.
	 */
	private List<TeacherInformation> getInforMation() {
		List<TeacherInformation> techerInfomation = new ArrayList<TeacherInformation>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("spyAccount", "account@mail.example"));

		GetHttpPost get = new GetHttpPost();
		String result = get.getHttpPost(url, params);
		System.out.println("result" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			System.out.println(jsonObject.getString("status"));
			JSONArray jsonArray = jsonObject.getJSONArray("teacherViews");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject teacherViews = jsonArray.getJSONObject(i);
				TeacherInformation information = new TeacherInformation();
				// ave is kept as the text the server sends.
				information.setAve(teacherViews.getString("ave"));
				information.setRealName(teacherViews.getString("realName"));
				information.setSchoolName(teacherViews.getString("schoolName"));
				information.setTeacherName(teacherViews.getString("teacherName"));
				information.setTel(teacherViews.getString("tel"));
				techerInfomation.add(information);
			}
			return techerInfomation;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Fetches off the main thread and installs the results on it; runs once per onCreate.
	 */
	class newAsynctask extends AsyncTask<Void, Void, List<TeacherInformation>> {

		@Override
		protected List<TeacherInformation> doInBackground(Void... params) {

			return getInforMation();
		}

		@Override
		protected void onPostExecute(List<TeacherInformation> beanList) {
			super.onPostExecute(beanList);
			if (beanList == null) {
				Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// The sorted master list and the adapter are set together, so once SourceDateList is
			// non-null the adapter is too, which filterData relies on.
			SourceDateList = filledData(beanList);
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SearchAdapter(Search_Student_Activity.this, SourceDateList);
			sortListView.setAdapter(adapter);
			// Reapplies any text typed while the load was running, since those changes reached
			// filterData while SourceDateList was still null and did nothing.
			filterData(mClearEditText.getText().toString());
		}

	}

}
