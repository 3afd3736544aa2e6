// Stand-in for the maker's lbase library (com.monch.lbase.orm.db): the app's database of entities (LiteOrm is
// the implementation): each entity class is a table, each field a column, found by reflection.
package com.monch.lbase.orm.db;

import com.monch.lbase.orm.db.assit.QueryBuilder;
import com.monch.lbase.orm.db.model.ColumnsValue;
import com.monch.lbase.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;

public interface DataBase {

    /** Inserts the entity, or replaces the row with its key; returns the row id (-1 on failure). */
    long save(Object entity);

    /** Writes all columns of the entity's row; returns the rows changed. */
    int update(Object entity);

    /** Writes the given columns of the entity's row; returns the rows changed. */
    int update(Object entity, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm);

    int delete(Object entity);

    int delete(Class<?> claxx, String where);

    int deleteAll(Class<?> claxx);

    <T> ArrayList<T> query(QueryBuilder<T> qb);

    <T> ArrayList<T> queryAll(Class<T> claxx);

    <T> T queryById(long id, Class<T> claxx);

    long queryCount(Class<?> claxx);

    long queryCount(QueryBuilder<?> qb);
}
