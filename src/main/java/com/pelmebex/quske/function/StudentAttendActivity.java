/*
 * Lists the students returned for one combination of course, student and sign-in status. The three
 * values arrive as intent extras and are posted in the background. Each returned record becomes a
 * StudentAttend holding only its name, shown through StudentAttendAdapter.
 */
package com.pelmebex.quske.function;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.adapter.StudentAttendAdapter;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.StudentAttend;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentAttendActivity extends Activity {
	ListView mListview;
	String url = "http://api.example:3001/spy/getCourseSignInInfos";
	private String courseId;
	private String studentId;
	private String signInStatus;
	List<StudentAttend> studentAttend;
	StudentAttendAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_attend_listview);
		mListview = (ListView) findViewById(R.id.attend_listview);
		Intent intent = getIntent();
		// Expects extras attend_courseId, attend_studentId and signInStatus; any missing string
		// extra comes back null and is posted as a null value.
		Bundle bundle = intent.getExtras();
		courseId = bundle.getString("attend_courseId");
		studentId = bundle.getString("attend_studentId");
		signInStatus = bundle.getString("signInStatus");
		Toast.makeText(getApplicationContext(), "课程ID" + courseId + "学生ID" + studentId + "参数" + signInStatus, 3000).show();
		new newAsynctask().execute();
	}

	/**
	 * Runs on the background thread and reads the student array. Every record must have both
	 * shcoolName and name, since getString throws when either is missing, and the whole result
	 * then becomes null rather than a partial list.
	 */
	private List<StudentAttend> getInforMation() {
		List<StudentAttend> studentInformation = new ArrayList<StudentAttend>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("courseId", courseId));
		params.add(new BasicNameValuePair("studentId", studentId));
		params.add(new BasicNameValuePair("signInStatus", signInStatus));
		GetHttpPost get = new GetHttpPost();
		String result = get.getHttpPost(url, params);
		System.out.println(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.getJSONArray("student");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject student = jsonArray.getJSONObject(i);
				System.out.println(student.getString("shcoolName"));
				StudentAttend attend = new StudentAttend();
				attend.setName(student.getString("name"));
				studentInformation.add(attend);
			}
			return studentInformation;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	class newAsynctask extends AsyncTask<Void, Void, List<StudentAttend>> {

		@Override
		protected List<StudentAttend> doInBackground(Void... params) {

			return getInforMation();
		}

		@Override
		protected void onPostExecute(List<StudentAttend> result) {
			super.onPostExecute(result);
			// A null result comes from a parse failure; it shows the failure toast and leaves the
			// list without an adapter.
			if (result == null) {
				Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			adapter = new StudentAttendAdapter(StudentAttendActivity.this, result);
			mListview.setAdapter(adapter);
		}
	}
}
