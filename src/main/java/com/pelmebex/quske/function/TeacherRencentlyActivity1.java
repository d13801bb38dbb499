/*
 * Shows one recent schedule in detail. onCreate reads a row position from the intent, shows a
 * progress dialog and starts newAsynctask, then wires the history view to open ScheduleIdActivity
 * with the loaded course id. The background step fetches the same recent-schedule list as the list
 * screen but keeps only the entry at that position. The UI step copies its rate, teacher name,
 * course name, class time and a yes/no for doubleKill into the views. courseId is the state shared
 * between the task and the click handler, and failure is signalled by an empty list, not null.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.TeacherRecently;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherRencentlyActivity1 extends Activity {
    private List<TeacherRecently> teacherRecently;
    private TextView rate;
    private TextView signed;
    private TextView aveSign;
    private TextView realName;
    private TextView clazzTime;
    private TextView courseName;
    private TextView doubleKill;
    private TextView scheduleId;
    public String courseId;
    String url = "http://api.example:3001/spy/getResentSchedules?token=spy@mail.example";
    private TextView history;
    /**
     * Row index given by the launching screen. Bundle.getInt returns 0 when the extra is absent,
     * so the first entry is shown.
     */
    private int position;
    private ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but still before setContentView, which is the order that
        // counts.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_techer_recently);
        showProgressDialog("提示", "正在加载......");
        rate = (TextView)findViewById(R.id.rate);
        realName = (TextView) findViewById(R.id.t_name);
        doubleKill = (TextView) findViewById(R.id.doubleKill);
        courseName = (TextView)findViewById(R.id.course_name);
        clazzTime = (TextView)findViewById(R.id.clazzTime);
        history = (TextView)findViewById(R.id.history);
        Bundle bundle = getIntent().getExtras();
        // Read before execute() because the background step indexes the reply with it.
        position = bundle.getInt("position");
        System.out.println(position);
        new newAsynctask().execute();
        // The handler reads courseId at tap time, not when it is registered. A tap before the load
        // finishes, or after a failed load, sends null.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("student_courseId", courseId);
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), ScheduleIdActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing if the activity ends during the load.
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
        // Safe to call twice; it does nothing when the dialog is absent or already closed.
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
        // Returns true at the first CONNECTED entry and prints each entry's state and type. A null
        // manager, a null array or no connected entry gives false.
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

    private List<TeacherRecently> getInforMation1(){
        List<TeacherRecently> techerRecently = new ArrayList<TeacherRecently>();
        List<NameValuePair> params = new  ArrayList<NameValuePair>();
        // It posts the same parameter to the same endpoint as the list screen. That is what lets
        // position point at the entry the user tapped, as long as the reply keeps the same order.
        params.add(new  BasicNameValuePair("nextFewDays","-1"));
        GetHttpPost getHttpPost = new GetHttpPost();
        String result =  getHttpPost.getHttpPost(url, params);
        try {
            JSONObject jsonRootObject = new JSONObject(result);
            System.out.println(jsonRootObject.getString("status"));
            JSONArray jsonArray =    jsonRootObject.getJSONArray("data");
            // getJSONObject throws JSONException for an index outside the array, for example
            // position 5 with 3 entries. That lands in the catch, and the empty list is returned.
            JSONObject teacherObject = jsonArray.getJSONObject(position);
            TeacherRecently teacher = new TeacherRecently();
            teacher.setRealName(teacherObject.getString("realName"));
            teacher.setClazzTime(teacherObject.getString("clazzTime"));
            teacher.setScheduleId(teacherObject.getString("scheduleId"));
            teacher.setSigned(teacherObject.getString("signed"));
            teacher.setAveSign(teacherObject.getString("aveSign"));
            teacher.setRate(teacherObject.getString("rate"));
            teacher.setDoubleKill(teacherObject.getInt("doubleKill"));
            teacher.setCourseName(teacherObject.getString("courseName"));
            teacher.setClazzTime(teacherObject.getString("clazzTime"));
            teacher.setCourseId(teacherObject.getString("courseId"));
            techerRecently.add(teacher);
            return techerRecently;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The catch path falls through to the still-empty list, so this never returns null; the
        // list holds at most one entry.
        return techerRecently;
    }
    class newAsynctask extends AsyncTask<Void,Void,List<TeacherRecently>>{
        @Override
        protected List<TeacherRecently> doInBackground(Void... voids) {
            return getInforMation1();
        }
        @Override
        protected void onPostExecute(List<TeacherRecently> result) {
            super.onPostExecute(result);
            // No null check is needed because getInforMation1 always returns a list; empty means
            // the parse failed.
            if (result.isEmpty()) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
                // Stored before the views are filled so that the history click opens this
                // schedule's course.
                courseId = result.get(0).getCourseId();
                rate.setText(result.get(0).getRate());
                realName.setText(result.get(0).getRealName());
                courseName.setText(result.get(0).getCourseName());
                clazzTime.setText(result.get(0).getClazzTime());
                // Only exactly 1 shows 是; any other value, including 0 or 2, shows 否.
                if(result.get(0).getDoubleKill() == 1){
                    doubleKill.setText("是");
                }
                else{
                    doubleKill.setText("否");
                }

            // The dialog is dismissed only after every view is filled.
            hideProgressDialog();
        }
    }
}
