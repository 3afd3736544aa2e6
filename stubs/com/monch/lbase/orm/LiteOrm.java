// Stand-in for the maker's lbase library (com.monch.lbase.orm): the app's small ORM over Android's SQLite.
// An entity class is the table <full class name with '.' as '_'>, made (and given any new columns) when the
// class is first used; each instance field (not static, transient or synthetic, superclasses included) is a
// column of its own name: text, integer (also boolean and Date), real, blob for byte[], and any other value
// as a Java-serialized blob. The key is the @PrimaryKey field, else the field named "id".
package com.monch.lbase.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.monch.lbase.orm.db.DataBase;
import com.monch.lbase.orm.db.DataBaseConfig;
import com.monch.lbase.orm.db.annotation.PrimaryKey;
import com.monch.lbase.orm.db.assit.QueryBuilder;
import com.monch.lbase.orm.db.impl.SQLiteHelper;
import com.monch.lbase.orm.db.model.ColumnsValue;
import com.monch.lbase.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LiteOrm implements DataBase {

    private final SQLiteHelper helper;
    private final Set<Class<?>> checkedTables = new HashSet<>();
    private final Map<Class<?>, Map<String, Field>> fieldCache = new HashMap<>();

    private LiteOrm(DataBaseConfig config) {
        helper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
    }

    public static LiteOrm newInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    @Override
    public long save(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        Field key = keyField(entity.getClass());
        ContentValues values = values(entity, null);
        boolean assign = key != null && isAutoIncrement(key) && isZero(get(key, entity));
        if (assign) {
            values.remove(quote(key.getName()));
        }
        long rowId = db.replace(tableName(entity.getClass()), null, values);
        if (assign && rowId != -1) {
            setNumber(key, entity, rowId);
        }
        return rowId;
    }

    @Override
    public int update(Object entity) {
        Field key = requireKey(entity.getClass());
        ContentValues values = values(entity, key);
        return table(entity.getClass()).update(tableName(entity.getClass()), values, quote(key.getName()) + "=?",
                new String[]{String.valueOf(get(key, entity))});
    }

    @Override
    public int update(Object entity, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) {
        Field key = requireKey(entity.getClass());
        ContentValues values = new ContentValues();
        for (int i = 0; i < cvs.columns.length; i++) {
            put(values, cvs.columns[i], cvs.values[i]);
        }
        return table(entity.getClass()).updateWithOnConflict(tableName(entity.getClass()), values,
                quote(key.getName()) + "=?", new String[]{String.valueOf(get(key, entity))},
                conflictAlgorithm.getAlgorithm());
    }

    @Override
    public int delete(Object entity) {
        Field key = requireKey(entity.getClass());
        return table(entity.getClass()).delete(tableName(entity.getClass()), quote(key.getName()) + "=?",
                new String[]{String.valueOf(get(key, entity))});
    }

    @Override
    public int delete(Class<?> claxx, String where) {
        return table(claxx).delete(tableName(claxx), where, null);
    }

    @Override
    public int deleteAll(Class<?> claxx) {
        return table(claxx).delete(tableName(claxx), "1", null);
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> claxx = qb.getQueryClass();
        return read(table(claxx).rawQuery(qb.createSql(tableName(claxx)), qb.getWhereArgs()), claxx);
    }

    @Override
    public <T> ArrayList<T> queryAll(Class<T> claxx) {
        return read(table(claxx).rawQuery("SELECT * FROM " + tableName(claxx), null), claxx);
    }

    @Override
    public <T> T queryById(long id, Class<T> claxx) {
        Field key = requireKey(claxx);
        ArrayList<T> list = read(table(claxx).rawQuery("SELECT * FROM " + tableName(claxx) + " WHERE "
                + quote(key.getName()) + "=?", new String[]{String.valueOf(id)}), claxx);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public long queryCount(Class<?> claxx) {
        return DatabaseUtils.queryNumEntries(table(claxx), tableName(claxx));
    }

    @Override
    public long queryCount(QueryBuilder<?> qb) {
        Class<?> claxx = qb.getQueryClass();
        return DatabaseUtils.longForQuery(table(claxx), qb.createCountSql(tableName(claxx)), qb.getWhereArgs());
    }

    // ---- tables ----

    private static String tableName(Class<?> claxx) {
        return claxx.getName().replace('.', '_');
    }

    /** The database, with the class's table made and given any columns it lacks. */
    private synchronized SQLiteDatabase table(Class<?> claxx) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (checkedTables.contains(claxx)) {
            return db;
        }
        String table = tableName(claxx);
        Field key = keyField(claxx);
        Map<String, Field> fields = fields(claxx);
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        boolean first = true;
        for (Field f : fields.values()) {
            create.append(first ? "" : ", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            if (f == key) {
                create.append(" PRIMARY KEY");
                if (isAutoIncrement(f)) {
                    create.append(" AUTOINCREMENT");
                }
            }
            first = false;
        }
        db.execSQL(create.append(')').toString());
        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndex("name")));
            }
        } finally {
            c.close();
        }
        for (Field f : fields.values()) {
            if (!existing.contains(f.getName())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
            }
        }
        checkedTables.add(claxx);
        return db;
    }

    // Column names are quoted where the ORM writes them, so a field may be named like an SQL word ("desc").
    private static String quote(String column) {
        return '"' + column + '"';
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == boolean.class || type == Boolean.class || type == Date.class || isIntegral(type)) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "BLOB";
    }

    private static boolean isIntegral(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    // ---- fields ----

    private synchronized Map<String, Field> fields(Class<?> claxx) {
        Map<String, Field> fields = fieldCache.get(claxx);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || fields.containsKey(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.put(f.getName(), f);
                }
            }
            fieldCache.put(claxx, fields);
        }
        return fields;
    }

    private Field keyField(Class<?> claxx) {
        Map<String, Field> fields = fields(claxx);
        for (Field f : fields.values()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return fields.get("id");
    }

    private Field requireKey(Class<?> claxx) {
        Field key = keyField(claxx);
        if (key == null) {
            throw new IllegalArgumentException(claxx.getName() + " has no key field");
        }
        return key;
    }

    private static boolean isAutoIncrement(Field key) {
        PrimaryKey pk = key.getAnnotation(PrimaryKey.class);
        return pk != null && pk.value() == PrimaryKey.AssignType.AUTO_INCREMENT;
    }

    private static boolean isZero(Object value) {
        return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setNumber(Field f, Object entity, long value) {
        try {
            Class<?> type = f.getType();
            if (type == int.class || type == Integer.class) {
                f.set(entity, (int) value);
            } else if (type == long.class || type == Long.class) {
                f.set(entity, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- writing ----

    private ContentValues values(Object entity, Field skip) {
        ContentValues values = new ContentValues();
        for (Field f : fields(entity.getClass()).values()) {
            if (f != skip) {
                put(values, f.getName(), get(f, entity));
            }
        }
        return values;
    }

    private static void put(ContentValues values, String name, Object value) {
        String column = quote(name);
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Character) {
            values.put(column, String.valueOf(value));
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, serialize(value));
        }
    }

    private static byte[] serialize(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot store " + value.getClass().getName(), e);
        }
    }

    // ---- reading ----

    private <T> ArrayList<T> read(Cursor cursor, Class<T> claxx) {
        ArrayList<T> list = new ArrayList<>();
        Map<String, Field> fields = fields(claxx);
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field f = fields.get(cursor.getColumnName(i));
                    if (f != null && !(cursor.isNull(i) && f.getType().isPrimitive())) {
                        f.set(entity, cursor.isNull(i) ? null : column(cursor, i, f.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + claxx.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object column(Cursor cursor, int i, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(i);
        }
        if (type == char.class || type == Character.class) {
            String s = cursor.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(i) != 0;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(i);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(i);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(i);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(i);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(i);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(i);
        }
        if (type == Date.class) {
            return new Date(cursor.getLong(i));
        }
        if (type == byte[].class) {
            return cursor.getBlob(i);
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(i)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read column " + cursor.getColumnName(i), e);
        }
    }
}
