/*
 * Holds one absence row: student name, course name, class time and status. All are strings with
 * plain getters and setters, so any status text is stored exactly as given.
 */
package com.pelmebex.quske.information;

/**
 * 学校缺勤记录
 */
public class SchoolAbsent {
	private String clazzTime;
	private String courseName;
	private String status;
	private String studentName;

	public String getClazzTime() {
		return clazzTime;
	}

	public void setClazzTime(String clazzTime) {
		this.clazzTime = clazzTime;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}
