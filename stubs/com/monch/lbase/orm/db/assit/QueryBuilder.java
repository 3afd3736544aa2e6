// Stand-in for the maker's lbase library (com.monch.lbase.orm.db.assit): a SELECT on one entity's table:
// columns, WHERE with ? arguments, ORDER BY and LIMIT; LiteOrm runs it.
package com.monch.lbase.orm.db.assit;

public class QueryBuilder<T> {

    private final Class<T> claxx;
    private String[] columns;
    private String where;
    private Object[] whereArgs;
    private String orderBy;
    private String limit;

    public QueryBuilder(Class<T> claxx) {
        this.claxx = claxx;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public QueryBuilder<T> columns(String... columns) {
        this.columns = columns;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }

    /** "offset,count" or "count", as SQLite's LIMIT takes it. */
    public QueryBuilder<T> limit(String limit) {
        this.limit = limit;
        return this;
    }

    public Class<T> getQueryClass() {
        return claxx;
    }

    public String[] getWhereArgs() {
        if (whereArgs == null) {
            return null;
        }
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < whereArgs.length; i++) {
            args[i] = String.valueOf(whereArgs[i]);
        }
        return args;
    }

    public String createSql(String table) {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (columns == null || columns.length == 0) {
            sql.append('*');
        } else {
            for (int i = 0; i < columns.length; i++) {
                sql.append(i == 0 ? "" : ", ").append(columns[i]);
            }
        }
        sql.append(" FROM ").append(table);
        appendWhere(sql);
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String createCountSql(String table) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(table);
        appendWhere(sql);
        return sql.toString();
    }

    private void appendWhere(StringBuilder sql) {
        if (where != null && where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
    }
}
