/*
 * Throwable carrying the server's message and numeric status code.
 */
package com.torvenix.pellanix.basecommons.network

class ApiException(val errorMsg: String, val statusCode: Int) : Throwable()
