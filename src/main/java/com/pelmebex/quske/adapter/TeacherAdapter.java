/*
 * Lists TeacherInformation records, each row showing the ave value, real name, school name,
 * teacher name and phone. getView inflates a new row on every call, ignoring any recycled view,
 * looks up five text views and fills them from teacher.get(position). The listItem field holds
 * only the holder of the most recently built row. Item ids are positions and getItem returns null.
 */
package com.pelmebex.quske.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.information.TeacherInformation;

import java.util.List;

/**
 * 老师列表适配器
 */
public class TeacherAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	private List<TeacherInformation> teacher;
	private TeacherList listItem;

	public TeacherAdapter(Context context, List<TeacherInformation> teacher) {
		super();
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.teacher = teacher;
	}

	@Override
	public int getCount() {
		return teacher.size();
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
		// The row is always newly inflated, so recycled views passed in are discarded.
		convertView = layoutInflater.inflate(
				R.layout.activity_teacher_listview_item, null);
		listItem = new TeacherList();
		listItem.ave = (TextView) convertView
				.findViewById(R.id.arrive_content);
		listItem.realName = (TextView) convertView
				.findViewById(R.id.teacher_name);
		listItem.schoolName = (TextView) convertView
				.findViewById(R.id.teacher_school);
		// The teacherName value is shown in the view whose id is teacher_email.
		listItem.teacherName = (TextView) convertView
				.findViewById(R.id.teacher_email);
		listItem.tel = (TextView) convertView.findViewById(R.id.teacher_phone);

		// toString() is called on the ave value, so a null ave throws NullPointerException, while
		// the other setText calls accept a null value.
		listItem.ave.setText(teacher.get(position).getAve().toString());
		listItem.realName.setText(teacher.get(position).getRealName());
		listItem.schoolName.setText(teacher.get(position).getSchoolName());
		listItem.teacherName.setText(teacher.get(position).getTeacherName());
		listItem.tel.setText(teacher.get(position).getTel());
		return convertView;
	}

	/**
	 * Holder for the five text views of one teacher row.
	 */
	public final class TeacherList {
		public TextView ave;
		public TextView realName;
		public TextView schoolName;
		public TextView teacherName;
		public TextView tel;
	}
}
