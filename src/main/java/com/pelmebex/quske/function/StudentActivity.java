/*
 * Opens one schedule's sign-in screen. It reads the schedule id from the launching intent, fetches
 * that schedule's sign-in records in the background, and lets the total-students view open
 * StudentNumber0. The fetch only writes the signInstatus field; nothing on screen is updated from
 * it.
 */
package com.pelmebex.quske.function;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.httppost.GetHttpPost;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentActivity extends Activity {
	private LinearLayout nonArrive;
	private LinearLayout beLate;
	private LinearLayout arrive;
	private LinearLayout leaveEarly;
	private LinearLayout affairLeave;
	private LinearLayout sickLeave;
	private TextView allStudent;

	private String NONARRIVE = "-1";
	private String BELATE = "0";
	private String ARRIVE = "1";
	private String LEAVEEARLY = "2";
	private String AFFAIRLEAVE = "3";
	private String SICKLEAVE = "4";
	String signInstatus;
	String schedule_id, email;
	String url = "http://api.example:3001/spy/getSignInInfos?token=account@mail.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_listview);
		// Expects extras course_email and schedule_id; getExtras returns null when the intent
		// carries none, and the next line would then throw.
		Bundle bundle = getIntent().getExtras();
		email = bundle.getString("course_email");
		schedule_id = bundle.getString("schedule_id");
		Toast.makeText(getApplicationContext(), email, 300).show();
		// schedule_id is already read by this point, so the background request sends the intended
		// scheduleId.
		new newAsynctask().execute();

		nonArrive = (LinearLayout) findViewById(R.id.non_arrive);
		allStudent = (TextView) findViewById(R.id.allStudent);

		View.OnClickListener btn = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (v == nonArrive) {

				} else if (v == beLate) {

				} else if (v == arrive) {

				} else if (v == leaveEarly) {

				} else if (v == affairLeave) {

				} else if (v == sickLeave) {

				} else if (v == allStudent) {

					// Forwards schedule_id and the launching intent's rate extra, read as a double
					// that defaults to 0 when absent.
					Bundle bundle = new Bundle();

					bundle.putString("schedule_id", schedule_id);
					bundle.putDouble("rate", getIntent().getDoubleExtra("rate", 0));
					intent.putExtras(bundle);
					intent.setClass(getApplicationContext(), StudentNumber0.class);
					startActivity(intent);

				}
			}
		};

		nonArrive.setOnClickListener(btn);
		allStudent.setOnClickListener(btn);
	}

	/**
	 * Posts scheduleId to the sign-in endpoint, whose URL already carries a token query parameter,
	 * and walks the data array. Each record overwrites signInstatus, so afterwards it holds the
	 * last record's value, or its earlier value when the array is empty. A JSONException leaves it
	 * at whatever the loop had reached. Always returns null.
	 */
	private Void getInforMation2() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("scheduleId", schedule_id));
		GetHttpPost get = new GetHttpPost();
		String result = get.getHttpPost(url, params);
		System.out.println("result" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			System.out.println(jsonObject.getString("status"));
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject data = jsonArray.getJSONObject(i);
				signInstatus = data.getString("signInstatus");
				System.out.println(data.getString("studentId"));
			}
			return null;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The result type is Void, so onPostExecute receives null whether or not the fetch succeeded.
	 */
	class newAsynctask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			return getInforMation2();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
}
