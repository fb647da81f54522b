/*
 * Stand-in for the maker's generic DAO library, which no registry serves: the checked exception
 * that GenericDao throws for an SQLite or mapping failure.
 */
package com.zenvavio.lib.genericdao;

public class DatabaseException extends Exception {
  public DatabaseException(Throwable cause) {
    super(cause.toString(), cause);
  }
}
