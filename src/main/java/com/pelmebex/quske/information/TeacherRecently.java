/*
 * Holds one recent class as listed on the recent screen: teacher and course names, time, courseId,
 * rate as text, the doubleKill flag as an int, and three further values that can only be set.
 */
package com.pelmebex.quske.information;

/**
 * 最近的一次上课
 */
public class TeacherRecently {
	private String realName;
	private String clazzTime;
	private String courseName;
	private String courseId;
	/**
	 * Stored as text here, unlike the double in ScheduleId.
	 */
	private String rate;
	private int doubleKill;
	private String scheduleId;
	private String signed;
	private String aveSign;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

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

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public int getDoubleKill() {
		return doubleKill;
	}

	public void setDoubleKill(int doubleKill) {
		this.doubleKill = doubleKill;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public void setSigned(String signed) {
		this.signed = signed;
	}

	public void setAveSign(String aveSign) {
		this.aveSign = aveSign;
	}
}
