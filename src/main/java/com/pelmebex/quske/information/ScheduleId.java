/*
 * Holds one class session of a course: its time, course and teacher names, the scheduleId key, and
 * rate. Here rate is a double, while TeacherRecently keeps rate as a String, so values moved
 * between the two need converting.
 */
package com.pelmebex.quske.information;

/**
 * 课程的一次上课
 */
public class ScheduleId {
	private String clazzTime;
	private String courseName;
	private String realName;
	private String scheduleId;
	private double rate;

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

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}
}
