/*
 * Turns a list of teachers, expected to be already sorted by sort letter, into rows that show the
 * name plus a letter header. The header appears only on the first row of each letter group.
 * updateListView swaps the whole list and triggers a redraw. getPositionForSection scans whatever
 * list is current; getView uses it to decide headers, and it is public so callers can also find a
 * letter's first row.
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
 * 搜索老师的适配器，每组首字母的第一行显示字母
 */
public class SearchAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<TeacherInformation> list;

	public SearchAdapter(Context context, List<TeacherInformation> list) {
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
	}

	public void updateListView(List<TeacherInformation> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are recycled: a new row is inflated and its two views are cached in a ViewHolder
		// kept as the tag, and a reused row reads them back instead of searching again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item, null);
			viewHolder.letter = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.name = (TextView) convertView.findViewById(R.id.search_teacher_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TeacherInformation teacher = list.get(position);
		// 该组的第一行显示首字母
		if (position == getPositionForSection(teacher.getSortLetters().charAt(0))) {
			viewHolder.letter.setVisibility(View.VISIBLE);
			viewHolder.letter.setText(teacher.getSortLetters());
		} else {
			// The hide is required because a recycled row may still carry a visible header from
			// the row it showed before.
			viewHolder.letter.setVisibility(View.GONE);
		}
		viewHolder.name.setText(teacher.realName);
		return convertView;
	}

	/**
	 * @return 第一个首字母为 section 的行，没有则为 -1
	 */
	public int getPositionForSection(int section) {
		// Runs a linear scan on each call, and getView calls it for every row, so binding n rows
		// costs on the order of n squared comparisons.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	final static class ViewHolder {
		TextView letter;
		TextView name;
	}
}
