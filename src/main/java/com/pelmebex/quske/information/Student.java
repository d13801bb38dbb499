/*
 * Holds a student's name and picture string plus two int counts, arrive and allStudent, which stay
 * 0 until set.
 */
package com.pelmebex.quske.information;

/**
 * 学生
 */
public class Student {
	private String name;
	private String picture;
	private int arrive;
	private int allStudent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setArrive(int arrive) {
		this.arrive = arrive;
	}

	public int getAllStudent() {
		return allStudent;
	}

	public void setAllStudent(int allStudent) {
		this.allStudent = allStudent;
	}
}
