package com.app.fuyou.base;

/**
 * The envelope of most answers: status "0000" is success, msg tells why otherwise, data is the
 * answer itself.
 */
public class BaseBean<T> {
    public String status;
    public String msg;
    public T data;
}
