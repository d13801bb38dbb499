/*
 * Lists recent schedules. onCreate shows a progress dialog and starts newAsynctask without a
 * connectivity check. The background step posts nextFewDays and turns each data entry into a
 * TeacherRecently row with teacher name, class time, course name and course id. The UI step binds
 * the rows to a TeacherRectlyAdapter. The task then handles clicks, sending the clicked row's
 * course id to ScheduleIdActivity under the student_courseId key.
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
import com.pelmebex.quske.adapter.TeacherRectlyAdapter;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.TeacherRecently;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherRencentlyActivity extends Activity  {
    private List<TeacherRecently> teacherRecently;
    private TeacherRectlyAdapter adapter;
    private ListView mListview;
    /**
     * Overwritten for every parsed row, so after a load it holds the last row's course id. Row
     * clicks take the id from the clicked row instead.
     */
    public String courseId;
    String url = "http://api.example:3001/spy/getResentSchedules?token=spy@mail.example";
    private ProgressDialog progressDialog = null;
    private static final int REQUEST_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_recently_listview);
        // Shown before the task starts; each exit of onPostExecute dismisses it.
        showProgressDialog("提示","正在加载......");
        mListview = (ListView)findViewById(R.id.listview);
        new newAsynctask().execute();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog still showing when the activity is destroyed mid-load.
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
        // and a hidden one is reshown with its old text.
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
        // The guard skips a dialog that was never created or is already dismissed.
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
        // Returns true at the first CONNECTED entry while printing each entry's state and type;
        // every other path returns false.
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
    private List<TeacherRecently> getInforMation(){
        List<TeacherRecently> techerRecently = new ArrayList<TeacherRecently>();
        List<NameValuePair> params = new  ArrayList<NameValuePair>();
        params.add(new  BasicNameValuePair("nextFewDays","-1"));
        GetHttpPost getHttpPost = new GetHttpPost();
        String result =  getHttpPost.getHttpPost(url, params);
        try {
            // A missing status or data key, or a missing field in any row, throws JSONException.
            // The catch then makes the method return null.
            JSONObject jsonRootObject = new JSONObject(result);
            System.out.println(jsonRootObject.getString("status"));
            JSONArray jsonArray =    jsonRootObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject teacherObject = jsonArray.getJSONObject(i);
                TeacherRecently teacher = new TeacherRecently();
                teacher.setRealName(teacherObject.getString("realName"));
                teacher.setClazzTime(teacherObject.getString("clazzTime"));
                teacher.setCourseName(teacherObject.getString("courseName"));
                // The course id goes both into the row, which clicks use, and into the courseId
                // field.
                teacher.setCourseId(teacherObject.getString("courseId"));
                courseId = teacherObject.getString("courseId");
                techerRecently.add(teacher);
                System.out.println(teacherObject.getString("realName"));
            }
            return techerRecently;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * The task also acts as the click listener, so onItemClick can index the rows it loaded.
     */
    class newAsynctask  extends AsyncTask<Void,Void,List<TeacherRecently>>  implements AdapterView.OnItemClickListener{
        List<TeacherRecently> beanList;
        @Override
        protected List<TeacherRecently> doInBackground(Void... voids) {
            return getInforMation();
        }
        @Override
        protected void onPostExecute(List<TeacherRecently> beanList) {
            super.onPostExecute(beanList);
            // null means the parse failed and gets a toast. An empty list binds an empty adapter.
            if (beanList == null) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The parameter shadows the field, so this. is required. Without it the field stays
            // null and onItemClick would fail on the first click.
            this.beanList = beanList;
            adapter = new TeacherRectlyAdapter(getApplicationContext(),beanList);
            mListview.setAdapter(adapter);
            // Registered after beanList is set, so clicks always see loaded rows.
            mListview.setOnItemClickListener(this);
          hideProgressDialog();
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // i is the clicked row index; it matches beanList because the adapter was built from
            // that same list.
            Bundle bundle = new Bundle();
            // open the course of the clicked row
            bundle.putString("student_courseId", beanList.get(i).getCourseId());
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), ScheduleIdActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
