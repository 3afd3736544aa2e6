// Stand-in for the maker's lbase library (com.monch.lbase.orm.db.model): the columns an update writes, with
// their values.
package com.monch.lbase.orm.db.model;

public class ColumnsValue {

    public final String[] columns;
    public final Object[] values;

    public ColumnsValue(String[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }
}
