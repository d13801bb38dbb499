/*
 * Lists the class schedules of one course, identified by the "student_courseId" extra, and opens
 * StudentNumber0 for a tapped schedule. onCreate reads the email and courseId, shows a progress
 * dialog and starts newAsynctask. getInforMation2 posts the courseId in the background and parses
 * the "scheduleViews" array into ScheduleId objects. onPostExecute keeps that list in the task, so
 * its onItemClick can look up the tapped schedule's id and rate.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.adapter.ScheduleAdapter;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.ScheduleId;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleIdActivity extends Activity {
	private ScheduleAdapter adapter;
	private ListView mListview;
	private List<ScheduleId> scheduleId;
	String url = "http://server.example:3001/spy/getSchedules?token=YOUR_API_TOKEN";
	String email;
	String courseId;
	/**
	 * Ends up holding the id of the last schedule parsed; the click handler reads ids from the
	 * list instead.
	 */
	String schedule_id;
	String rate;
	private TextView techarName;
	
	private ProgressDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scheduleid_listview);
		
		showProgressDialog("提示", "正在加载......");
		mListview = (ListView)findViewById(R.id.listview_scheduleId);
		techarName = (TextView) findViewById(R.id.cTecherName);
		
		Bundle extras = getIntent().getExtras();     //得到传过来的bundle  
		email = extras.getString("student_email");
		// courseId is the only value the request needs; email is just forwarded to the next
		// screen.
		courseId = extras.getString("student_courseId");
		Toast.makeText(getApplicationContext(), courseId, Toast.LENGTH_SHORT).show();
		new newAsynctask().execute();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving the activity.
		hideProgressDialog();
		super.onDestroy();
	}
	
	/**
	 * Creates the dialog once; later calls retitle a visible dialog and show it again, so dialogs
	 * never stack.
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
					// The first CONNECTED entry decides true; a null or empty array gives false.
					if(networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	class newAsynctask extends AsyncTask<Void, Void, List<ScheduleId>> implements AdapterView.OnItemClickListener{
		/**
		 * Kept from onPostExecute so onItemClick, which runs later on the UI thread, indexes the
		 * same list the adapter shows.
		 */
		List<ScheduleId> beanList;
		@Override
		protected List<ScheduleId> doInBackground(Void... params) {
			return getInforMation2();
		}
		@Override
		protected void onPostExecute(List<ScheduleId> beanList) {
			super.onPostExecute(beanList);
			// null means getInforMation2 caught a JSONException; the list gets no adapter and a
			// "load failed" toast appears.
			if (beanList == null) {
				hideProgressDialog();
				Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			this.beanList = beanList;
			// 课程没有课表时列表为空
			if (!beanList.isEmpty()) {
				techarName.setText(beanList.get(0).getRealName());
			}
			// An empty schedule list still gets an adapter, so the screen shows no rows rather
			// than the failure toast.
			adapter = new ScheduleAdapter(ScheduleIdActivity.this, beanList);
			mListview.setAdapter(adapter);
			mListview.setOnItemClickListener(this);
			hideProgressDialog();
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			Bundle data=new Bundle();
			data.putString("course_email", email);
			// position indexes beanList directly, which lines up with the adapter because no
			// header rows are added here.
			data.putString("schedule_id", beanList.get(position).getScheduleId());
			data.putInt("schedule_position", position);
			// rate travels as a double, so the receiving screen must read it with getDouble.
			data.putDouble("rate", beanList.get(position).getRate());
			intent.putExtras(data);
			intent.setClass(getApplicationContext(), StudentNumber0.class);
			startActivity(intent);
		}
		
	}
	private List<ScheduleId> getInforMation2(){
		List<ScheduleId> scheduleIdInfo = new ArrayList<ScheduleId>();
		
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// Schedules are selected by courseId alone; the email is not sent.
		params.add(new BasicNameValuePair("courseId", courseId));
		GetHttpPost get=new GetHttpPost();
		String result=get.getHttpPost(url, params);
		System.out.println(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			System.out.println(jsonObject.getString("status"));
			// The array sits under "scheduleViews" here, unlike the "data" key of the course and
			// sign-in replies.
			JSONArray jsonArray=jsonObject.getJSONArray("scheduleViews");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject data = jsonArray.getJSONObject(i);
				ScheduleId scheduleId = new ScheduleId();  
				scheduleId.setClazzTime(data.getString("clazzTime"));
				scheduleId.setCourseName(data.getString("courseName"));
				// getDouble accepts a JSON number or a numeric string; anything else throws
				// JSONException and the whole load fails.
				scheduleId.setRate(data.getDouble("rate"));
				scheduleId.setRealName(data.getString("realName"));
				scheduleId.setScheduleId(data.getString("scheduleId"));
				schedule_id = scheduleId.getScheduleId();
				
				
				scheduleIdInfo.add(scheduleId);
			}
			
			return scheduleIdInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// null signals failure to onPostExecute, unlike an empty list, which means no schedules.
		return null;
	}
}
