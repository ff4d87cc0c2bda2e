/*
 * Keeps a two-way map between names and integer ids. put records both directions, and indexOf
 * returns -1 for an unknown name.
 */
package seldanor;

import java.util.HashMap;
import java.util.Map;

class SymbolTable implements StringIndexTable {
	private Map nameToId = new HashMap();
	private IndexedList idToName = new IndexedList();

	@Override
	public void put(String key, int id) {
		this.nameToId.put(key, id);
		// Re-putting a name with a new id does not clear the old id's entry here.
		this.idToName.put(id, key);
	}
	
	@Override
	public String nameAt(int id) {
		return (String) this.idToName.get(id);
	}

	@Override
	public int indexOf(String key) {
		Integer i = (Integer) this.nameToId.get(key);
		if (i == null) {
			return -1;
		}
		return i.intValue();
	}
	
}
