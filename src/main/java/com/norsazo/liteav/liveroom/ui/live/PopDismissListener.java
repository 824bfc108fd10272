/*
 * Defines a single-method callback that pop-ups use to hand back a chosen string value.
 */
package com.norsazo.liteav.liveroom.ui.live;

public interface PopDismissListener {

    void next(String value);
}
