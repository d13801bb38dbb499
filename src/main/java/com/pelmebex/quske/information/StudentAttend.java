/*
 * Holds only the student name of one sign-in record.
 */
package com.pelmebex.quske.information;

/**
 * 学生在一门课中的一条签到记录
 */
public class StudentAttend {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
