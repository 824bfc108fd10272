package com.app.fuyou.bean;

/**
 * The answer of sign/check, which nothing reads.
 */
public class SignCheckBean {
}
