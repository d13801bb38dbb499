/*
 * Lists teachers. onCreate first checks for any connected network. With one, it shows a progress
 * dialog and starts newAsynctask; without one, it opens NotInternet and loads nothing. The task
 * posts a fixed account parameter, maps the teacherViews array to TeacherInformation rows and
 * binds them to a TeacherAdapter, then handles row clicks itself. A click sends the row's
 * teacherName to CourseActivity under the teacher_email key.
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
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.adapter.TeacherAdapter;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.TeacherInformation;
import com.pelmebex.quske.internet.NotInternet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherActivity extends Activity  {
    private List<TeacherInformation> teacherInformation;
    private TeacherAdapter adapter;
    private ListView mListview;
    /**
     * Endpoint for the teacher list; getInforMation adds the account as a form parameter.
     */
    String url = "http://api.example:3001/spy/getTeachers";
    private ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, since window features must be set
        // before content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_listview);
        // mListview is looked up only in this branch. On the no-network path it stays null, and no
        // task runs that would use it.
        if(isNetworkAvailable(this) == true) {
            showProgressDialog("提示", "正在加载......");
            mListview = (ListView) findViewById(R.id.teacher_listview);
            new newAsynctask().execute();
        }
        else{
            // NotInternet is started on top; this activity is not finished and stays underneath
            // with an empty list.
            Intent intent = new Intent(getApplicationContext(),NotInternet.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing when the activity goes away, such as after leaving
        // mid-load.
        hideProgressDialog();
        super.onDestroy();
    }
    /**
     * 显示加载数据 提示框
     *
     * @param msg
     */
    public void showProgressDialog(String title, String msg) {
        // A null dialog is created indeterminate and not cancellable, a showing one gets new text,
        // and a hidden one is reshown as it was.
        if (null == progressDialog) {
            progressDialog = ProgressDialog.show(this, title, msg, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(msg);

        }
        progressDialog.show();
    }
    /**
     * 隐藏提示加载数据提示框
     */
    public void hideProgressDialog() {
        // Guarded so it is harmless when the dialog was never created or is already gone.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    public  boolean isNetworkAvailable(Activity activity)
    {

        Context context = activity.getApplicationContext();

// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）

        ConnectivityManager connectivityManager = (ConnectivityManager)                                                                            context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is the check that gates loading in onCreate. It returns true at the first CONNECTED
        // entry; a null manager or array, or no connected entry, gives false.
        if (connectivityManager == null)
        {
            return false;

        } else

        {

                NetworkInfo[] infoTest = connectivityManager.getAllNetworkInfo();

                if (infoTest != null)

                {

                    for(int i = 0; i < infoTest.length; i++ )

                    {

                        System.out.println(i + "===状态===" + infoTest[i].getState());

                        System.out.println(i + "===类型===" + infoTest[i].getTypeName());
                        if(infoTest[i].getState()== NetworkInfo.State.CONNECTED){
                            return  true;
                        }

                    }

                }

        }
        return  false;
    }
    private List<TeacherInformation> getInforMation(){
        // The pattern keeps at most two decimals and drops trailing zeros, so 0.8567 becomes 0.86
        // and 1.0 becomes 1.
        DecimalFormat df = new DecimalFormat("#.##");
        List<TeacherInformation> techerInfomation = new ArrayList<TeacherInformation>();
        List<NameValuePair> params = new  ArrayList<NameValuePair>();
        params.add(new  BasicNameValuePair("spyAccount","spy@mail.example"));
        GetHttpPost getHttpPost = new GetHttpPost();
        String result =  getHttpPost.getHttpPost(url, params);
        try {
            JSONObject jsonRootObject = new JSONObject(result);
            System.out.println(jsonRootObject.getString("status"));
            // A missing status or teacherViews key, or any missing field in a row, throws
            // JSONException. The whole list is then discarded and null is returned.
            JSONArray jsonArray =    jsonRootObject.getJSONArray("teacherViews");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject teacherObject = jsonArray.getJSONObject(i);
                TeacherInformation teacher = new TeacherInformation();
                teacher.setAve(df.format(teacherObject.getDouble("ave")));
                teacher.setRealName(teacherObject.getString("realName"));
                teacher.setSchoolName(teacherObject.getString("schoolName"));
                teacher.setTeacherName(teacherObject.getString("teacherName"));
                teacher.setTel(teacherObject.getString("tel"));
                techerInfomation.add(teacher);
            }
            return techerInfomation;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * The task also serves as the list's click listener, so onItemClick can read beanList, the
     * rows the task produced.
     */
    class newAsynctask extends AsyncTask<Void,Void,List<TeacherInformation>> implements AdapterView.OnItemClickListener{
        int position;
        List<TeacherInformation> beanList;
        @Override
        protected List<TeacherInformation> doInBackground(Void... voids) {
            return getInforMation();
        }
        @Override
        protected void onPostExecute(List<TeacherInformation> beans) {
            super.onPostExecute(beans);
            // null only comes from a parse failure; an empty list still binds an empty adapter.
            if (beans == null) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            beanList = beans;
            // TeacherActivity.this is needed here because a plain this would be the task.
            adapter = new TeacherAdapter(TeacherActivity.this,beanList);
            mListview.setAdapter(adapter);
            // The listener is registered after beanList is assigned, so a click cannot arrive
            // before the rows exist.
            mListview.setOnItemClickListener(this);
            hideProgressDialog();
        }
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int positon, long l) {
            // The click position indexes beanList directly, which matches the adapter's row order.
            // The row's teacherName is what goes out under the teacher_email key.
            String teacher_email = beanList.get(positon).getTeacherName();
            Bundle bundle = new Bundle();
            bundle.putString("teacher_email", teacher_email);
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), CourseActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
