/*
 * Generic envelope: public int code, String message and a payload data of type T.
 */
package com.app.fuyou.bean;

public class NewBaseBean<T> {
    public int code;
    public String message;
    public T data;


}
