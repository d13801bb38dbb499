/*
 * Displays Student records as rows with a name and a picture. Rows are recycled through a
 * StudentInfo holder kept in the row's tag, so lookups run once per inflated row. On each bind the
 * image view is reset to a default drawable, tagged with the student's picture value, and passed
 * with that value to a newly created ImageLoader. Item ids are positions and getItem returns null.
 */
package com.pelmebex.quske.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.image.ImageLoader;
import com.dalnobex.qsk.R;
import com.pelmebex.quske.information.Student;

import java.util.List;

public class StudentAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private StudentInfo studentInfo;
	private List<Student> student;

	public StudentAdapter(Context context, List<Student> student) {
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
		// Only a new row gets a new holder; a recycled row reuses the one stored in its tag.
		if (convertView == null) {
			studentInformation = new StudentInfo();
			convertView = layoutInflater.inflate(
					R.layout.activiy_student_number_item, null);
			studentInformation.name = (TextView) convertView
					.findViewById(R.id.studentName);
			studentInformation.picture = (ImageView) convertView
					.findViewById(R.id.image);
			convertView.setTag(studentInformation);
		} else {
			studentInformation = (StudentInfo) convertView.getTag();
		}
		final Student bean = student.get(position);
		// Setting the default drawable first means a recycled row does not keep the previous
		// student's image before showImageByThread runs for this one.
		studentInformation.picture
				.setImageResource(R.drawable.touxiang);
		// The picture value is stored as the ImageView's tag before loading, recording which
		// picture this view currently belongs to.
		studentInformation.picture.setTag(bean.getPicture());
		// A new ImageLoader instance is created on every bind rather than shared across rows.
		new ImageLoader().showImageByThread(studentInformation.picture,
				bean.getPicture());
		studentInformation.name.setText(student.get(position).getName());
		return convertView;
	}

	public final class StudentInfo {
		private TextView name;
		private ImageView picture;
	}

}
