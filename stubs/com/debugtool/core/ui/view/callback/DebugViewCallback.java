// Stand-in for the maker's debug panel (com.debugtool.core.ui.view.callback): the hooks the panel calls; App
// gives an empty one.
package com.debugtool.core.ui.view.callback;

public interface DebugViewCallback {
}
