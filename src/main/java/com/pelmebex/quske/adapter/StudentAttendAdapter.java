/*
 * Shows StudentAttend records by name only, using the same row layout as StudentAdapter but
 * binding just the studentName text view. Recycled rows keep their StudentInfo holder in the tag,
 * so the lookup happens once per inflated row. Item ids are positions and getItem returns null.
 */
package com.pelmebex.quske.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.information.StudentAttend;

import java.util.List;

public class StudentAttendAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private StudentInfo studentInfo;
	private List<StudentAttend> student;

	public StudentAttendAdapter(Context context, List<StudentAttend> student) {
		super();
		this.context = context;
		this.student = student;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return student.size();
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
		StudentInfo studentInformation;
		// A null convertView means no row to reuse, so one is inflated and its holder stored as
		// the tag.
		if (convertView == null) {
			studentInformation = new StudentInfo();
			convertView = layoutInflater.inflate(
					R.layout.activiy_student_number_item, null);
			studentInformation.name = (TextView) convertView
					.findViewById(R.id.studentName);
			convertView.setTag(studentInformation);
		} else {
			studentInformation = (StudentInfo) convertView.getTag();
		}
		// The name is set on every call so a recycled row shows this position's student.
		studentInformation.name.setText(student.get(position).getName());
		return convertView;
	}

	/**
	 * Holder with the single text view this adapter fills.
	 */
	public final class StudentInfo {
		private TextView name;
	}

}
