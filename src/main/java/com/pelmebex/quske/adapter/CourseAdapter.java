/*
 * Binds a list of CourseInformation records to list rows, showing each record's real name, course
 * name and "others" text. getView reuses recycled rows by keeping a Course holder in each row's
 * tag, so the three findViewById lookups run only when a row is first inflated. getItem returns
 * null, so callers must read row data from the list they passed in; item ids are simply the
 * positions.
 */
package com.pelmebex.quske.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.information.CourseInformation;

import java.util.List;

/**
 * 课程性息适配器
 *
 */
public class CourseAdapter extends BaseAdapter implements View.OnClickListener {

	private Course courseInfo;
	private Context context;

	private List<CourseInformation> course;
	private LayoutInflater layoutInflater;

	public CourseAdapter(Context context, List<CourseInformation> course) {
		this.context = context;
		this.course = course;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return course.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Course courseInfomation;
		// Only a freshly inflated row gets a new holder; a recycled convertView already carries
		// one in its tag from an earlier call.
		if (convertView == null) {
			courseInfomation = new Course();
			convertView = layoutInflater.inflate(
					R.layout.activity_course_listview_item, null);
			courseInfomation.realName = (TextView) convertView
					.findViewById(R.id.course_teacher);
			courseInfomation.courseName = (TextView) convertView
					.findViewById(R.id.courseName);
			courseInfomation.others = (TextView) convertView
					.findViewById(R.id.course_others);
			convertView.setTag(courseInfomation);

		} else {
			courseInfomation = (Course) convertView.getTag();
		}

		// All three texts are rewritten on every call, new or recycled, so a reused row never
		// keeps the previous item's values.
		courseInfomation.realName.setText(course.get(position).getRealName());
		courseInfomation.courseName.setText(course.get(position)
				.getCourseName());
		courseInfomation.others.setText(course.get(position).getOthers());
		return convertView;
	}

	/**
	 * Holder for one row's views; getView assigns only realName, courseName and others, so the
	 * other three fields stay null.
	 */
	public final class Course {
		private TextView schoolName;
		private TextView realName;
		private TextView courseCode;
		private TextView aveSign;
		private TextView courseName;
		private TextView others;
	}

	@Override
	public void onClick(View v) {

	}

}
