/*
 * Shows the sign-in roster for one schedule. onCreate reads a schedule id and an attendance rate
 * from the launching intent, shows a progress dialog and starts newAsynctask. The task's
 * background step posts the schedule id and turns the JSON reply into Student rows. Its UI step
 * fills the four summary views and binds the rows to a StudentAdapter. The arrived and absent
 * counts come from the passed-in rate times the row count, not from each row's sign-in flag.
 * progressDialog is shared by the show, hide and onDestroy paths.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.adapter.StudentAdapter;
import com.pelmebex.quske.httppost.GetHttpPost;
import com.pelmebex.quske.information.Student;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentNumber0 extends Activity {
    ListView mListview;
    StudentAdapter adapter;
    String url = "http://api.example:3001/spy/getSignInInfos?token=user@mail.example";
    String scheduleId;
    /**
     * Index of the row whose total feeds the summary. It is not assigned in this class, so it
     * keeps the int default 0 and the first row is read.
     */
    public int position;
    /**
     * signInstatus, arrive and all are overwritten for every row in getInforMation2. After a load
     * they hold the last row's status, the last row's flag and the row count.
     */
    public String signInstatus;
    public int all;
    public int arrive;
    public TextView allStudent;
    public TextView arriveAve;
    public TextView arriveStudent;
    public TextView noArrive;
    /**
     * Attendance fraction from the intent. Bundle.getDouble gives 0.0 when the key is absent,
     * which shows 0 arrived and every student as absent.
     */
    public Double rate;

    /**
     * One dialog is reused across calls; it stays null until the first showProgressDialog.
     */
    private ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activiy_student_number_listview);
        mListview = (ListView)findViewById(R.id.studentNumber);
        allStudent = (TextView)findViewById(R.id.all);
        arriveAve = (TextView)findViewById(R.id.arrive_rate);
        arriveStudent = (TextView)findViewById(R.id.arrives);
        noArrive = (TextView)findViewById(R.id.no_arrive);
        // Shown before the task starts so it covers the whole load; every exit of onPostExecute
        // dismisses it.
        showProgressDialog("提示","正在加载......");
        Bundle bundle = getIntent().getExtras();
        // Read before execute() because the background step posts this value.
        scheduleId = bundle.getString("schedule_id");
        rate = bundle.getDouble("rate");
        Toast.makeText(getApplicationContext(),rate+"",300).show();
        new newAsynctask().execute();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a still-showing dialog from outliving the activity's window, for
        // example when the user leaves before the task finishes.
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * 显示加载数据 提示框
     *
     * @param msg
     */
    public void showProgressDialog(String title, String msg) {
        // There are three cases. With no dialog yet, one is created that is indeterminate and
        // cannot be cancelled by the user. A showing dialog gets the new title and message. An
        // existing hidden dialog is reshown with its earlier text.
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
        // The guard makes repeated calls harmless, such as a task finish followed by onDestroy,
        // and skips a dialog that was never created.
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
        // Returns true at the first entry reported CONNECTED and prints each examined entry's
        // state and type. A null manager, a null array or no connected entry all give false.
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
    private List<Student> getInforMation2(){
        List<Student> studentInformation = new ArrayList<Student>();
        List<NameValuePair> params = new  ArrayList<NameValuePair>();
        params.add(new  BasicNameValuePair("scheduleId",scheduleId));
        GetHttpPost getHttpPost = new GetHttpPost();
        // Blocking network call. It only runs from doInBackground, so it stays off the UI thread.
        String result =  getHttpPost.getHttpPost(url, params);
        System.out.println("result"+result);
        try {
            // Any JSONException, including a missing status or data key, lands in the catch. The
            // method then returns null, which onPostExecute reports as a load failure.
            JSONObject jsonRootObject = new JSONObject(result);
            System.out.println(jsonRootObject.getString("status"));
            JSONArray jsonArray =    jsonRootObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject studentObject = jsonArray.getJSONObject(i);
                Student student = new Student();
                // The total is the array length and is written into every Student. For example, 25
                // entries give all = 25 and getAllStudent() == 25 on each row.
                all = jsonArray.length();
                signInstatus = studentObject.getString("signInstatus");
                // Only the exact string "1" counts as arrived; any other status gives 0.
                arrive = signInstatus.equals("1") ? 1 : 0;
                System.out.println(arrive);
                student.setArrive(arrive);
                student.setName(studentObject.getString("studentName"));
                student.setPicture(studentObject.getString("headimgurl"));
                student.setAllStudent(jsonArray.length());
                studentInformation.add(student);
            }
            // An empty data array returns an empty list, not null. onPostExecute then just closes
            // the dialog without a failure toast.
            return studentInformation;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    class newAsynctask extends AsyncTask<Void,Void,List<Student>>{
        @Override
        protected List<Student> doInBackground(Void... voids) {
            return getInforMation2();
        }
        @Override
        protected void onPostExecute(List<Student> result) {
            super.onPostExecute(result);
            // null means parsing failed, so the dialog is dismissed and a toast shown. An empty
            // list only dismisses the dialog.
            if (result == null) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (result.isEmpty()) {
                hideProgressDialog();
                return;
            }
            // Every row holds the same total, so the row chosen by position does not change the
            // number shown.
            allStudent.setText(result.get(position).getAllStudent()+"");
            // df keeps two decimals for the rate. df1 rounds counts to whole numbers using
            // DecimalFormat's default half-even rounding.
            DecimalFormat df = new DecimalFormat("######0.00");
            DecimalFormat df1 = new DecimalFormat("######0");
            String ave = df.format(rate);
            arriveAve.setText(ave);
            // Arrived and absent counts are rate × total and total − rate × total. For example,
            // rate 0.8 with 25 students shows 0.80, 20 and 5.
            String allAri = df1.format(rate*result.get(position).getAllStudent());
            arriveStudent.setText(allAri);
            String allNo = df1.format(result.get(position).getAllStudent()-rate*result.get(position).getAllStudent());
            noArrive.setText(allNo);
            // Rows are bound after the summary is filled, and the dialog is dismissed last.
            adapter = new StudentAdapter(getApplicationContext(), result);
            mListview.setAdapter(adapter);
            hideProgressDialog();
        }
    }
}
