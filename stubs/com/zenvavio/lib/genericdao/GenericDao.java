/*
 * Stand-in for the maker's generic DAO library, which no registry serves. It maps an entity class
 * to the SQLite table named by the class's static TABLE_NAME: the field "id" is the _id column,
 * every other field (a String) the column of its own name.
 */
package com.zenvavio.lib.genericdao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class GenericDao<T> {
  private static final String ID = "_id";

  private final SQLiteDatabase db;
  private final Class<T> entityClass;
  private final String table;
  private final List<Field> fields = new ArrayList<Field>();
  private Field idField;

  public GenericDao(SQLiteDatabase db, Class<T> entityClass) {
    this.db = db;
    this.entityClass = entityClass;
    try {
      table = (String) entityClass.getField("TABLE_NAME").get(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(entityClass + " names no TABLE_NAME", e);
    }
    for (Class<?> c = entityClass; c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          field.setAccessible(true);
          if (field.getName().equals("id")) {
            idField = field;
          } else {
            fields.add(field);
          }
        }
      }
    }
  }

  /**
   * Every row of the table, in insertion order.
   */
  public List<T> list() throws DatabaseException {
    List<T> rows = new ArrayList<T>();
    Cursor cursor = null;
    try {
      cursor = db.query(table, null, null, null, null, null, ID);
      while (cursor.moveToNext()) {
        T row = entityClass.getDeclaredConstructor().newInstance();
        if (idField != null) {
          idField.setLong(row, cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
        }
        for (Field field : fields) {
          field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
        }
        rows.add(row);
      }
      return rows;
    } catch (SQLException | ReflectiveOperationException | IllegalArgumentException e) {
      throw new DatabaseException(e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Inserts the entity as a new row and gives it the row's id.
   */
  public void save(T entity) throws DatabaseException {
    try {
      ContentValues values = new ContentValues();
      for (Field field : fields) {
        values.put(field.getName(), (String) field.get(entity));
      }
      long id = db.insertOrThrow(table, null, values);
      if (idField != null) {
        idField.setLong(entity, id);
      }
    } catch (SQLException | IllegalAccessException e) {
      throw new DatabaseException(e);
    }
  }

  public void delete(T entity) throws DatabaseException {
    try {
      if (idField != null) {
        db.delete(table, ID + " = ?", new String[]{String.valueOf(idField.getLong(entity))});
      }
    } catch (SQLException | IllegalAccessException e) {
      throw new DatabaseException(e);
    }
  }

  public void deleteAll() throws DatabaseException {
    try {
      db.delete(table, null, null);
    } catch (SQLException e) {
      throw new DatabaseException(e);
    }
  }
}
