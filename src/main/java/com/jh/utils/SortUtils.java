/*
 * Returns a new list of the elements in natural order and leaves the given collection unchanged.
 */
package com.jh.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SortUtils {

	public static <T extends Comparable<? super T>> List<T> sortedCopy(
			Collection<T> elements) {

		List<T> list = new ArrayList<T>(elements);
		Collections.sort(
		/* 是一个要对其元素进行排序的 List */
		list
		);

		return list;
	}

}
