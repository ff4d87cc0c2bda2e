/*
 * Orders table row indices by the values LogbookModel holds in its current sort column, reading
 * the column and the direction from LogbookModel's static accessors on every call. compare handles
 * nulls first, then picks a type-specific helper from the column class. Every helper and the
 * fallback break ties by row index, so equal values keep their row order when ascending and
 * reverse it when descending. Direction is applied inside each branch instead of by negating one
 * result.
 */
package seldanor;

import java.util.Comparator;
import java.util.Date;

class RowComparator implements Comparator<Integer>
{
    final LogbookModel model;
    
    private RowComparator(LogbookModel model)
    {
        this.model = model;
    }
    
    public int compare(Integer row1, Integer row2)
    {
        Object first = model.getCellValue(row1.intValue(), LogbookModel.sortColumn());
        Object second = model.getCellValue(row2.intValue(), LogbookModel.sortColumn());
        // Nulls sort before non-null values when ascending and after them when descending; two
        // nulls fall back to row order.
        if (first == null) {
            if (second == null) {
                if (LogbookModel.isAscending()) {
                    // Row indices are non-negative, so this subtraction cannot overflow.
                    return row1.intValue() - row2.intValue();
                } else {
                    return row2.intValue() - row1.intValue();
                }
            } else {
                if (LogbookModel.isAscending()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        } else if (second == null) {
            if (LogbookModel.isAscending()) {
                return 1;
            } else {
                return -1;
            }
        }
        Class columnClass = model.getColumnClass(LogbookModel.sortColumn());
        // This matches only classes whose direct superclass is Number, such as Integer or Double;
        // Number itself, or a class two levels below it, falls through to row order.
        if (columnClass.getSuperclass() == Number.class) {
            return compareNumbers((Number)first, (Number)second, row1.intValue(), row2.intValue());
        }
        if (columnClass == String.class) {
            return compareStrings((String)first, (String)second, row1.intValue(), row2.intValue());
        }
        if (columnClass == Date.class) {
            return compareDates((Date)first, (Date)second, row1.intValue(), row2.intValue());
        }
        if (columnClass == Boolean.class) {
            return compareBooleans((Boolean)first, (Boolean)second, row1.intValue(), row2.intValue());
        }
        // Cell wrapper types are ordered by their text or name, using the same rules as plain
        // strings.
        if (columnClass == EditModeCell.class) {
            return compareStrings(((EditModeCell)first).getText(), ((EditModeCell)second).getText(), row1.intValue(), row2.intValue());
        }
        if (columnClass == NamedOffset.class) {
            return compareStrings(((NamedOffset)first).getName(), ((NamedOffset)second).getName(), row1.intValue(), row2.intValue());
        }
        // Any other column class sorts purely by row index.
        if (LogbookModel.isAscending()) {
            return row1.intValue() - row2.intValue();
        } else {
            return row2.intValue() - row1.intValue();
        }
    }
    
    /**
     * Always returns false, so no object is reported equal to this comparator, not even itself.
     */
    public boolean equals(Object obj)
    {
        return false;
    }
    
    private int compareNumbers(Number num1, Number num2, int row1, int row2)
    {
        int cmp;
        // Both values are compared as doubles. A NaN is neither less than, equal to nor greater
        // than anything, so it lands in the tie branch and sorts by row index.
        double d1 = num1.doubleValue();
        double d2 = num2.doubleValue();
        if (d1 < d2) {
            cmp = -1;
        } else {
            if (d1 == d2) {
                cmp = 0;
            } else {
                cmp = 1;
            }
        }
        if (cmp < 0) {
            if (LogbookModel.isAscending()) {
                cmp = -1;
            } else {
                cmp = 1;
            }
        } else if (d1 > d2) {
            if (LogbookModel.isAscending()) {
                cmp = 1;
            } else {
                cmp = -1;
            }
        } else {
            if (LogbookModel.isAscending()) {
                return row1 - row2;
            } else {
                return row2 - row1;
            }
        }
        return cmp;
    }
    
    private int compareDates(Date date1, Date date2, int row1, int row2)
    {
        int cmp;
        // Dates are compared by their millisecond timestamps.
        long d1 = date1.getTime();
        long d2 = date2.getTime();
        if (d1 < d2) {
            cmp = -1;
        } else {
            if (d1 == d2) {
                cmp = 0;
            } else {
                cmp = 1;
            }
        }
        if (cmp < 0) {
            if (LogbookModel.isAscending()) {
                cmp = -1;
            } else {
                cmp = 1;
            }
        } else if (cmp > 0) {
            if (LogbookModel.isAscending()) {
                cmp = 1;
            } else {
                cmp = -1;
            }
        } else {
            if (LogbookModel.isAscending()) {
                return row1 - row2;
            } else {
                return row2 - row1;
            }
        }
        return cmp;
    }
    
    private int compareBooleans(Boolean bool1, Boolean bool2, int row1, int row2)
    {
        int cmp;
        boolean b1 = bool1.booleanValue();
        boolean b2 = bool2.booleanValue();
        // Maps true to 1 and false to 0, so ascending order puts false rows before true rows.
        cmp = b1 ? 1 : 0;
        if (cmp == (b2 ? 1 : 0)) {
            if (LogbookModel.isAscending()) {
                return row1 - row2;
            } else {
                return row2 - row1;
            }
        } else if (cmp != 0) {
            if (LogbookModel.isAscending()) {
                cmp = 1;
            } else {
                cmp = -1;
            }
        } else {
            if (LogbookModel.isAscending()) {
                cmp = -1;
            } else {
                cmp = 1;
            }
        }
        return cmp;
    }
    
    private int compareStrings(String str1, String str2, int row1, int row2)
    {
        int cmp;
        // String.compareTo is case-sensitive and compares UTF-16 code units, so uppercase letters
        // sort before lowercase ones.
        cmp = str1.compareTo(str2);
        if (cmp == 0) {
            if (LogbookModel.isAscending()) {
                return row1 - row2;
            } else {
                return row2 - row1;
            }
        }
        if (LogbookModel.isAscending()) {
            return cmp;
        } else {
            return -cmp;
        }
    }
    
    RowComparator(LogbookModel model, EmptyMarker marker)
    {
        this(model);
    }
}
