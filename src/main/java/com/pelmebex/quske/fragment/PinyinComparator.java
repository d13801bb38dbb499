/*
 * Orders teachers by sortLetters, treating "#" as larger than any other value so that group ends
 * up last; other values compare with String.compareTo. Example: #, Z, A, M sorts to A, M, Z, #.
 */
package com.pelmebex.quske.fragment;

import com.pelmebex.quske.information.TeacherInformation;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#" 排在所有字母之后
 */
public class PinyinComparator implements Comparator<TeacherInformation> {

	@Override
	public int compare(TeacherInformation o1, TeacherInformation o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("#")) {
			return 1;
		} else if (o2.getSortLetters().equals("#")) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
