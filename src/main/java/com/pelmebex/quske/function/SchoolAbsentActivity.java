/*
 * Shows a read-only list of sign-in records fetched from the server, one row per record with class
 * time, course, status and student name. onCreate shows a progress dialog and starts newAsynctask.
 * getInforMation builds the records in the background, and onPostExecute hands them to a
 * SchoolAbsentAdapter on the UI thread. Rows have no click handling and there is no refresh, so
 * each visit loads the list exactly once.
 */
package com.pelmebex.quske.function;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.adapter.SchoolAbsentAdapter;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.SchoolAbsent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolAbsentActivity extends Activity {
	private ListView mListview;
	private SchoolAbsentAdapter adapter;
	private List<SchoolAbsent> schoolAbsent;
	String url = "http://server.example:3001/spy/getResentSignInInfo?token=YOUR_API_TOKEN";
	
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView is called.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_absent_listview);
		showProgressDialog("提示", "正在加载......");
		mListview = (ListView)findViewById(R.id.absent_listview);
		// The only load for this screen; the dialog shown above stays until it finishes.
		new newAsynctask().execute();

	}

	@Override
	protected void onDestroy() {
		// Dismissing before destruction keeps the dialog window from outliving the activity.
		hideProgressDialog();
		super.onDestroy();
	}
	/**
	 * Creates the dialog once; when it is already visible only title and message change, so
	 * dialogs never stack.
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
	class newAsynctask extends AsyncTask<Void, Void, List<SchoolAbsent>>{
		int position;
		@Override
		protected List<SchoolAbsent> doInBackground(Void... params) {
			return getInforMation();
		}
		@Override
		protected void onPostExecute(List<SchoolAbsent> beanList) {
			super.onPostExecute(beanList);
			// null means getInforMation caught a JSONException; the list stays without an adapter
			// and a "load failed" toast appears.
			if (beanList == null) {
				hideProgressDialog();
				Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// An empty result still sets an adapter, which shows no rows rather than the failure
			// toast.
			adapter = new SchoolAbsentAdapter(SchoolAbsentActivity.this, beanList);
			mListview.setAdapter(adapter);
			hideProgressDialog();
		}
		
	}
	private List<SchoolAbsent> getInforMation(){
		List<SchoolAbsent> schoolInfomation = new ArrayList<SchoolAbsent>();
		
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// The only request parameter is the fixed "nextFewDays" value "-1"; no user or course is
		// sent.
		params.add(new BasicNameValuePair("nextFewDays", "-1"));
		GetHttpPost get=new GetHttpPost();
		String result=get.getHttpPost(url, params);
		System.out.println(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			System.out.println(jsonObject.getString("status"));
			// Every element must carry all four keys read below; one missing key fails the entire
			// list.
			JSONArray jsonArray=jsonObject.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject data = jsonArray.getJSONObject(i);
				SchoolAbsent schoolInfo = new SchoolAbsent();  
				schoolInfo.setClazzTime(data.getString("clazzTime"));  
				schoolInfo.setCourseName(data.getString("courseName"));
				// This is each record's own "status" string, separate from the top-level status
				// printed above.
				schoolInfo.setStatus(data.getString("status"));
				schoolInfo.setStudentName(data.getString("studentName"));
				System.out.println(data.getString("clazzTime"));
				System.out.println(data.getString("courseName"));
				System.out.println(data.getString("status"));
				System.out.println(data.getString("studentName"));
				
				schoolInfomation.add(schoolInfo);
			}
			
			return schoolInfomation;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returned only after a JSONException; success always returns the list, even when it is
		// empty.
		return null;
	}
}
