/*
 * Shows recent classes as rows of teacher name with course name, plus class time, from a list held
 * by reference since construction. Rows are recycled through a holder kept in the view tag.
 * getItem returns null, so code handling a tapped row must index the list itself.
 */
package com.pelmebex.quske.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.information.TeacherRecently;

import java.util.List;

/**
 * 最近上课列表适配器
 */
public class TeacherRectlyAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * No method here replaces this list, so changes to it show only after notifyDataSetChanged is
	 * called on this adapter.
	 */
	private List<TeacherRecently> teacherRecently;

	public TeacherRectlyAdapter(Context context, List<TeacherRecently> teacherRecently) {
		this.teacherRecently = teacherRecently;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return teacherRecently.size();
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
		RecentlyList listItem;
		// A new row is inflated and its views cached once; a recycled row reuses the cached
		// holder.
		if (convertView == null) {
			listItem = new RecentlyList();
			convertView = layoutInflater.inflate(R.layout.activity_teacher_rencently_item, null);
			listItem.name = (TextView) convertView.findViewById(R.id.tc_name);
			listItem.time = (TextView) convertView.findViewById(R.id.tc_time);
			convertView.setTag(listItem);
		} else {
			listItem = (RecentlyList) convertView.getTag();
		}
		TeacherRecently recently = teacherRecently.get(position);
		// Name and course are joined by one space; a realName X and courseName Y give "X Y".
		listItem.name.setText(recently.getRealName() + " " + recently.getCourseName());
		listItem.time.setText(recently.getClazzTime());
		return convertView;
	}

	/**
	 * getView can set these private fields because it belongs to the same enclosing class.
	 */
	public final class RecentlyList {
		private TextView name;
		private TextView time;
	}
}
