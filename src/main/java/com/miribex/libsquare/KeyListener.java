/*
 * Callback that receives a key code and its KeyEvent and returns a boolean.
 */
package com.miribex.libsquare;

import android.view.KeyEvent;

public interface KeyListener {
    boolean onKey(int code, KeyEvent event);
}
