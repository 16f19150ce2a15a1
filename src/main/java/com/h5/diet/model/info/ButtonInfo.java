/*
 * Bottom navigation button description. Sort order, name, child name, icon id and target class are
 * all fixed through the constructor, since no setter exists. It neither extends SysResVo nor
 * implements Serializable.
 */
package com.h5.diet.model.info;

/**
 * 底部导航按钮
 */
public class ButtonInfo {

	private int sort;
	private String name;
	private String childName;
	private int iconRes;
	/**
	 * Holds a Class object of any type, and nothing here restricts which class may be passed.
	 */
	private Class<?> cls;

	public ButtonInfo(int sort, String name, String childName, int iconRes, Class<?> cls) {
		this.sort = sort;
		this.name = name;
		this.childName = childName;
		this.iconRes = iconRes;
		this.cls = cls;
	}

	public int getSort() {
		return sort;
	}

	public String getName() {
		return name;
	}

	public String getChildName() {
		return childName;
	}

	public Class<?> getCls() {
		return cls;
	}
}
