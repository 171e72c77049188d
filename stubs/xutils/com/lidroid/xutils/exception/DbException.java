// Stand-in for xUtils' database exception (com.lidroid.xutils.exception.DbException): a plain checked exception.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
}
