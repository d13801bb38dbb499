/*
 * Shows the course list for the teacher whose email arrives in the "teacher_email" extra, and
 * opens CourseStudentActivity for a tapped course. onCreate shows a blocking progress dialog and
 * starts newAsynctask. That task's doInBackground runs getInforMation2 off the UI thread, and its
 * onPostExecute fills the ReFlashListView on the UI thread. A pull refresh calls onReflash, which
 * repeats the same load. The email field is shared by the request and the item click, and realName
 * is written by the background parse and read afterwards in onPostExecute.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.adapter.CourseAdapter;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.CourseInformation;
import com.pelmebex.quske.refrash.ReFlashListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseActivity extends Activity implements ReFlashListView.IReflashListener {
	private ReFlashListView mListview;
	private CourseAdapter adapter;
	private List<CourseInformation> courseInformation;
	private TextView teacherCourse;
	String url = "http://server.example:3001/spy/getCourses?token=YOUR_API_TOKEN";
	String email;
	/**
	 * Header text; getInforMation2 sets it to the realName of the last course parsed, so it stays
	 * null when the server returns no courses.
	 */
	private String realName;
	
	private ProgressDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, otherwise Android rejects
		// the request at runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_listview);
		mListview = (ReFlashListView)findViewById(R.id.courseId);
		
		// Indeterminate and not cancelable by the user; it stays up until onPostExecute hides it
		// on success or failure, or onDestroy does.
		showProgressDialog("提示", "正在加载......");
		teacherCourse = (TextView)findViewById(R.id.techer_course);
		//在刷新的时候有回调接口
		mListview.setInterface(this);
		
		Bundle extras = getIntent().getExtras();     
		// Callers must supply the "teacher_email" extra: the bundle and the string are
		// dereferenced below with no null checks.
		email = extras.getString("teacher_email");
		System.out.println(email);
		Log.i("jiance", email.toString());
		// An AsyncTask instance can execute only once, so every load, including each refresh in
		// onReflash, creates a new task.
		new newAsynctask().execute();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving the activity when it is closed
		// during a load.
		hideProgressDialog();
		super.onDestroy();
	}
	
	/**
	 * Creates the dialog on first use; when one is already showing it only swaps title and
	 * message, so repeated calls never stack a second dialog.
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
		// Without a connectivity service the device is treated as offline.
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
					// Returns true on the first network entry in CONNECTED state; a null or empty
					// array, or no connected entry, falls through to false.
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
	 * The task doubles as the list's click listener, so onItemClick reaches the same activity
	 * field email that the request used.
	 */
	class newAsynctask extends AsyncTask<Void, Void, List<CourseInformation>> implements AdapterView.OnItemClickListener{
		int position;
		@Override
		protected List<CourseInformation> doInBackground(Void... params) {
			return getInforMation2();
		}
		@Override
		protected void onPostExecute(List<CourseInformation> beanList) {
			super.onPostExecute(beanList);
			// Ends the refresh indicator before the null check, so it stops on failure as well.
			mListview.reflashComplete();
			// null means getInforMation2 hit a JSONException; the user gets a "load failed" toast
			// and the list keeps whatever adapter it had.
			if (beanList == null) {
				hideProgressDialog();
				Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			teacherCourse.setText(realName);
			// A new adapter per load replaces the previous rows rather than appending to them.
			adapter = new CourseAdapter(CourseActivity.this, beanList);
			mListview.setAdapter(adapter);
			mListview.setOnItemClickListener(this);
			hideProgressDialog();
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// This is the raw ListView position; CourseStudentActivity subtracts one before
			// indexing the server's data array, so position 1 selects element 0.
			this.position = position;
			Toast.makeText(getApplicationContext(), email, Toast.LENGTH_SHORT).show();
			Bundle dataBundle=new Bundle();
			dataBundle.putInt("course_position", position);
			dataBundle.putString("course_email", email);
			Intent data=new Intent();
			// Only email and position are passed; the next screen fetches the course list again
			// and picks its entry by that position.
			data.setClass(getApplicationContext(), CourseStudentActivity.class);
			data.putExtras(dataBundle);
            startActivity(data);			
		}
		
	}
	private List<CourseInformation> getInforMation2(){
		List<CourseInformation> courseInfomation = new ArrayList<CourseInformation>();
		
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// The server filters courses by the teacher email, sent under the key "teacherName".
		params.add(new BasicNameValuePair("teacherName", email));
		GetHttpPost get=new GetHttpPost();
		String result=get.getHttpPost(url, params);
		try {
			// Any malformed reply or missing key raises JSONException, which ends in the null
			// return below.
			JSONObject jsonObject = new JSONObject(result);
			System.out.println(jsonObject.getString("status"));
			JSONArray jsonArray=jsonObject.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject data = jsonArray.getJSONObject(i);
				// Overwritten on every element, so after the loop it holds the last course's
				// realName.
				realName = data.getString("realName");
				CourseInformation courseInfo = new CourseInformation();  
				courseInfo.setCourseCode(data.getString("courseCode"));
				courseInfo.setAveSign(data.getString("aveSign"));
				courseInfo.setCourseName(data.getString("courseName"));
				courseInfo.setRealName(data.getString("realName"));
				courseInfo.setSchoolName(data.getString("schoolName"));
				courseInfo.setOthers(data.getString("others"));
				
				courseInfomation.add(courseInfo);
			}
			
			// An empty data array yields an empty list, not null, so the screen shows no rows
			// instead of the failure toast.
			return courseInfomation;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	public void onReflash() {
		// Called by ReFlashListView on pull; it reuses the whole load path, including the
		// reflashComplete call in onPostExecute.
		new newAsynctask().execute();
	}
}
