/*
 * Shows details of one course picked on the course list. It re-requests the teacher's courses,
 * takes the element at the passed position and fills five text views. onCreate reads the extras,
 * starts newAsynctask and wires two tap targets. getInforMation1 runs in the background and stores
 * the chosen course's courseId in a field, and onPostExecute writes the texts on the UI thread.
 * Both tap handlers forward email and that courseId, so they depend on the load having finished
 * first.
 */
package com.pelmebex.quske.function;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.CourseInformation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseStudentActivity extends Activity {
	private RelativeLayout studentNumber;
	private RelativeLayout studentRate;
	private TextView courseName;
	private TextView realName;
	private TextView schoolName;
	private TextView aveSign;
	private TextView total;
	private TextView history;
	private List<CourseInformation> courseInfo;
	String url = "http://server.example:3001/spy/getCourses?token=YOUR_API_TOKEN";
	String email;
	String courseId;
	private int position;
	
	private ProgressDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed after super.onCreate but still before setContentView, which is the point by which
		// the window feature must be requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_coursestudent);
		
		// Stays up until onPostExecute hides it on either outcome, or until onDestroy.
		showProgressDialog("提示", "正在加载......");
		total = (TextView)findViewById(R.id.s_total);
		aveSign = (TextView)findViewById(R.id.s_aveSign);
		realName = (TextView)findViewById(R.id.s_realName);
		courseName = (TextView)findViewById(R.id.s_courseName);
		schoolName = (TextView)findViewById(R.id.s_schoolName);
		history = (TextView) findViewById(R.id.allHistory);
		
		studentNumber = (RelativeLayout)findViewById(R.id.student_number);
		studentRate = (RelativeLayout)findViewById(R.id.student_rate);
		
		Bundle extras = getIntent().getExtras();     //得到传过来的bundle  
		// Turns the list position from CourseActivity into an index for the server's data array:
		// position 1 becomes 0, position 3 becomes 2.
		position = extras.getInt("course_position") - 1;
		// Resent as "teacherName" so the server returns the same course list that the previous
		// screen showed.
		email = extras.getString("course_email");
		new newAsynctask().execute();
		
		
		
		// Opens StudentNumber with the index, email and courseId; courseId stays null until
		// getInforMation1 has parsed the selected course.
		studentNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle dataBundle = new Bundle();
				dataBundle.putInt("student_position", position);
				dataBundle.putString("student_email", email);
				dataBundle.putString("student_courseId", courseId);
				Intent data = new Intent(getApplicationContext(), StudentNumber.class);
				data.putExtras(dataBundle);
				startActivity(data);
			}
		});

		// Opens the schedule list for this course; ScheduleIdActivity reads these two keys as its
		// inputs.
		history.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Bundle dataBundle1=new Bundle();
				dataBundle1.putString("student_email", email);
				dataBundle1.putString("student_courseId", courseId);
				Intent data1=new Intent();
				data1.setClass(getApplicationContext(), ScheduleIdActivity.class);
				data1.putExtras(dataBundle1);
				startActivity(data1);
				
			}
			
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing before destruction keeps the dialog window from outliving the activity.
		hideProgressDialog();
		super.onDestroy();
	}
	
	/**
	 * Same single-dialog helper as the other screens: it creates the dialog once, and later calls
	 * retitle a visible dialog and show it again.
	 */
	public void showProgressDialog(String str1,String str2) {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, str1, str2,
					true, false);
		} else if (progressDialog.isShowing()) {
			progressDialog.setTitle(str1);
			progressDialog.setMessage(str2);
		}
		progressDialog.show();
	}
	
	//隐藏进度条  
	public void hideProgressDialog() {   
	    if(progressDialog !=null && progressDialog.isShowing()) {    
	        progressDialog.dismiss();   
	    }  
	}     
	/**
	 * 检测当前网络是否可用
	 * @param activity
	 * @return true 可用
	 */
	public boolean isNetworkAvailable(Activity activity)
	{
		Context context = activity.getApplicationContext();
		//获取手机所有连接管理对象（包括对wi-fi,net等连接的管理与）
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service counts as offline.
		if (connectivityManager == null)
		{
			return false;
		}
		else
		{
			//获取网络连接管理的对象
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
			if(networkInfo != null && networkInfo.length > 0)
			{
				for(int i = 0; i < networkInfo.length ; i++)
				{
					System.out.println(i + "===状态===" +networkInfo[i].getState());
					System.out.println(i + "===类型===" +networkInfo[i].getTypeName());
					// The first CONNECTED entry decides true; otherwise the method falls through
					// to false.
					if(networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Its result list holds at most one element: the selected course, or nothing when parsing
	 * failed.
	 */
	class newAsynctask extends AsyncTask<Void, Void, List<CourseInformation>>{
		
		@Override
		protected List<CourseInformation> doInBackground(Void... params) {
			return getInforMation1();
		}
		@Override
		protected void onPostExecute(List<CourseInformation> result) {
			super.onPostExecute(result);
			// An empty list means getInforMation1 caught a JSONException, for example when
			// position lies outside the array; only the failure toast is shown then.
			if (result.isEmpty()) {
				hideProgressDialog();
				Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// Every field comes from the single parsed entry at index 0.
			aveSign.setText(result.get(0).getAveSign());
			schoolName.setText(result.get(0).getSchoolName());
			realName.setText(result.get(0).getRealName());
			// total comes from the reply's "total" key, which the course list screen does not
			// read.
			total.setText(result.get(0).getTotal());
			courseName.setText(result.get(0).getCourseName());
			hideProgressDialog();
			
		}
		
	}
	private List<CourseInformation> getInforMation1(){
		List<CourseInformation> courseInformation = new ArrayList<CourseInformation>();
		
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// Same request as the course list screen, so the array order, and thus the meaning of
		// position, matches what the user tapped.
		params.add(new BasicNameValuePair("teacherName", email));
		GetHttpPost get=new GetHttpPost();
		String result=get.getHttpPost(url, params);
		try {
			JSONObject jsonObject = new JSONObject(result);
			System.out.println(jsonObject.getString("status"));
			JSONArray jsonArray=jsonObject.getJSONArray("data");
			// org.json throws JSONException when position is negative or past the end, e.g. index
			// 5 on a 3-element array, so that case ends in the empty list.
			JSONObject data = jsonArray.getJSONObject(position);
			CourseInformation courseInfo = new CourseInformation();  
			courseInfo.setAveSign(data.getString("aveSign"));
			courseInfo.setCourseName(data.getString("courseName"));
			courseInfo.setRealName(data.getString("realName"));
			courseInfo.setSchoolName(data.getString("schoolName"));
			courseInfo.setTotal(data.getString("total"));
			// Written on the background thread; the click handlers read it later on the UI thread.
			courseId = data.getString("courseId");
				
			courseInformation.add(courseInfo);
			
			
			return courseInformation;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On failure this returns the empty list, never null, which is why onPostExecute tests
		// isEmpty.
		return courseInformation;
	}
}
