package seldanor;

import java.util.ArrayList;

/** A list addressed by index that grows to take any non-negative index put into it. */
class IndexedList {
	private final ArrayList<Object> items = new ArrayList<Object>();

	void put(int index, Object value) {
		while (items.size() <= index) {
			items.add(null);
		}
		items.set(index, value);
	}

	Object get(int index) {
		return index < items.size() ? items.get(index) : null;
	}
}
