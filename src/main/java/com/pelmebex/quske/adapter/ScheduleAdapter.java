/*
 * Shows ScheduleId records as rows with the class time, a rate formatted to two decimals and the
 * course name. getView ignores any recycled view and inflates and looks up a new row on every
 * call, keeping the latest holder in the listItem field. Item ids are positions and getItem
 * returns null.
 */
package com.pelmebex.quske.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.qsk.R;
import com.pelmebex.quske.information.ScheduleId;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 课程时间的适配器
 */

public class ScheduleAdapter extends BaseAdapter {

	private ScheduleList listItem;
	private LayoutInflater layoutInflater;
	private Context context;
	private List<ScheduleId> scheduleId;

	public ScheduleAdapter(Context context,List<ScheduleId> scheduleId) {
		super();
		this.context=context;
		this.scheduleId = scheduleId;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return scheduleId.size();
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
		// Assigning over convertView discards any recycled row, so every bind pays the full
		// inflate and three lookups.
		convertView = layoutInflater.inflate(R.layout.activity_scheduleid_listview_item,
				null);
		listItem = new ScheduleList();
		listItem.classTime = (TextView) convertView
				.findViewById(R.id.sc_clazzTime);
		listItem.rate = (TextView) convertView.findViewById(R.id.sc_rate);
		listItem.courseName = (TextView) convertView
				.findViewById(R.id.sc_courseName);

		listItem.classTime.setText(scheduleId.get(position).getClazzTime());
		// The pattern prints at least one integer digit and exactly two decimals, e.g. a rate of
		// 0.5 becomes "0.50" and 3 becomes "3.00".
		DecimalFormat df=new DecimalFormat("######0.00");
		String rateDouble= df.format(scheduleId.get(position).getRate());
		listItem.rate.setText(rateDouble);
		listItem.courseName.setText(scheduleId.get(position).getCourseName());
		return convertView;
	}

	/**
	 * Holder for the three text views of one schedule row; it is rebuilt for each row.
	 */
	public final class ScheduleList {
		public TextView classTime;
		public TextView rate;
		public TextView courseName;

	}

}
