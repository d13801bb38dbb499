/*
 * Lists SchoolAbsent records, one row per entry with the student name, status, course name and
 * class time. getView inflates a fresh row for every position, ignoring any recycled view, and
 * fills all four text views straight from schoolAbsent.get(position). The listItem field only ever
 * holds the holder of the most recently built row. Item ids are positions and getItem returns
 * null.
 */
package com.pelmebex.quske.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.information.SchoolAbsent;

import java.util.List;

/**
 * 学校缺勤列表适配器
 *
 *
 */
public class SchoolAbsentAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private SchoolList listItem;
	private List<SchoolAbsent> schoolAbsent;

	public SchoolAbsentAdapter(Context context,
			List<SchoolAbsent> schoolAbsent) {
		super();
		this.context=context;
		this.schoolAbsent = schoolAbsent;

		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return schoolAbsent.size();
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
		// A new row is inflated even when a recycled convertView is passed in.
		convertView = layoutInflater.inflate(
				R.layout.activity_school_absent_listview_item, null);
		listItem = new SchoolList();
		listItem.studentName = (TextView) convertView
				.findViewById(R.id.studentName);
		listItem.status = (TextView) convertView.findViewById(R.id.status);
		listItem.courseName = (TextView) convertView
				.findViewById(R.id.schoolCourse);
		listItem.clazzTime = (TextView) convertView
				.findViewById(R.id.absentTime);

		// Each text view is filled from the same list element; the position must be within the
		// list's size, as getCount reports.
		listItem.studentName.setText(schoolAbsent.get(position)
				.getStudentName());
		listItem.status.setText(schoolAbsent.get(position).getStatus());
		listItem.courseName.setText(schoolAbsent.get(position).getCourseName());
		listItem.clazzTime.setText(schoolAbsent.get(position).getClazzTime());
		return convertView;
	}

	/**
	 * Holder for the four text views of one absence row.
	 */
	public final class SchoolList {
		public TextView studentName;
		public TextView status;
		public TextView courseName;
		public TextView clazzTime;
	}

}
