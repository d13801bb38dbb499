/*
 * Holds one course's details as strings, each set through its own setter. Values that look
 * numeric, such as aveSign and total, are kept as text, so a reader must parse them before any
 * arithmetic. courseCode can be written but has no getter here.
 */
package com.pelmebex.quske.information;

/**
 * 课程信息
 */
public class CourseInformation {
	private String courseCode;
	private String aveSign;
	private String courseName;
	private String realName;
	private String schoolName;
	private String others;
	private String total;

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public String getAveSign() {
		return aveSign;
	}

	public void setAveSign(String aveSign) {
		this.aveSign = aveSign;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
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

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
