/*
 * Declares a two-way mapping between column header names and integer indices.
 */
package seldanor;

interface StringIndexTable {
    public void put(String colheader, int idx);
    public String nameAt(int index);
    public int indexOf(String colheader);
}
