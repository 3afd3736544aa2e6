/*
 * Callback reporting an open or closed state change as a boolean.
 */
package com.mitera.directhires.views;

public interface OnStateChangeListener {
    void onStateChanged(boolean isOpen);
}
