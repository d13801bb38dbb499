/*
 * Holds a teacher's details for the search screens, including sortLetters, the group key that
 * SearchAdapter and PinyinComparator read.
 */
package com.pelmebex.quske.information;

/**
 * 老师信息
 */
public class TeacherInformation {
	/**
	 * These two are public as well as having accessors; SearchAdapter reads realName directly.
	 */
	public String realName;
	public String teacherName;
	private String ave;
	private String schoolName;
	private String tel;
	/**
	 * Must be non-null and non-empty before sorting or display, since the comparator calls equals
	 * on it and the adapter calls charAt(0).
	 */
	private String sortLetters;

	public String getAve() {
		return ave;
	}

	public void setAve(String ave) {
		this.ave = ave;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
