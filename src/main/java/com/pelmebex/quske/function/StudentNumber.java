/*
 * Shows the students of one course, chosen by its position. The teacher's email and the position
 * come in as extras. The background task posts the email, takes the course at that index of the
 * returned data array, and decodes its students value as a second JSON array. Each student's name
 * and picture URL are then shown through StudentAdapter.
 */
package com.pelmebex.quske.function;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.adapter.StudentAdapter;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.Student;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentNumber extends Activity {
	ListView mListview;
	String url = "http://api.example:3001/spy/getCourses?token=account@mail.example";
	private List<Student> mStudent;
	int position;
	String email;
	StudentAdapter adapter;
	String courseId;
	String students;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activiy_student_number_listview);
		mListview = (ListView) findViewById(R.id.studentNumber);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getInt returns 0 when student_position is absent, so the first course is used in that
		// case.
		position = bundle.getInt("student_position");
		email = bundle.getString("student_email");
		courseId = bundle.getString("student_courseId");
		new newAsynctask().execute();

	}

	private List<Student> getInforMation() {
		List<Student> studentInformation = new ArrayList<Student>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("teacherName", email));
		GetHttpPost get = new GetHttpPost();
		String result = get.getHttpPost(url, params);
		System.out.println(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// the course at the selected position carries its students as a JSON string
			JSONObject course = jsonArray.getJSONObject(position);
			// Text that is not a valid JSON array also throws here and yields a null result.
			JSONArray students = new JSONArray(course.getString("students"));
			for (int i = 0; i < students.length(); i++) {
				JSONObject student = students.getJSONObject(i);
				Student information = new Student();
				information.setName(student.getString("name"));
				information.setPicture(student.getString("headimgurl"));
				studentInformation.add(information);
			}
			return studentInformation;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	class newAsynctask extends AsyncTask<Void, Void, List<Student>> {

		@Override
		protected List<Student> doInBackground(Void... params) {

			return getInforMation();
		}

		@Override
		protected void onPostExecute(List<Student> result) {
			super.onPostExecute(result);
			// Any parse failure, including an out-of-range position, arrives here as null and
			// shows the failure toast.
			if (result == null) {
				Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			adapter = new StudentAdapter(getApplicationContext(), result);
			mListview.setAdapter(adapter);

		}
	}
}
