/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.norsazo.liteav.liveroom.ui.live.widget;

public class MyEditText {

}
