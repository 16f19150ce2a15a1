/*
 * Holds one process-wide, lazily created list of page visits; callers get the live list and change
 * it directly.
 */
package com.h5.diet.storage;

import com.h5.diet.model.entity.PageVisit;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中待上传的页面访问记录
 */
public class VisitCache {

	private static VisitCache instance;

	private final List<PageVisit> visitList = new ArrayList<PageVisit>();

	public static synchronized VisitCache getInstance() {
		if (instance == null) {
			instance = new VisitCache();
		}
		return instance;
	}

	public List<PageVisit> getVisitList() {
		return visitList;
	}
}
