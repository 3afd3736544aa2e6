/*
 * Callback for a clicked result, carrying its content, numeric type and zpName.
 */
package com.mitera.directhires.module.main.adapter;

public interface ResultClickListener
{
    void onResultClick(String content, int type, String zpName);
}
