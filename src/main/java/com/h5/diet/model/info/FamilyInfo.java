/*
 * Wraps a list of Person entities on a serializable SysResVo subclass; the list starts null, and
 * the setter keeps the caller's list instead of copying it.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Person;

import java.io.Serializable;
import java.util.List;

/**
 * 家人列表
 */
public class FamilyInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Person> personList;

	public List<Person> getPersonList() {
		return personList;
	}

	public void setPersonList(List<Person> personList) {
		this.personList = personList;
	}
}
