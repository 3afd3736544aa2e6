/*
 * Callback for a clicked suggestion, carrying its content, numeric type and zpName.
 */
package com.mitera.directhires.module.main.adapter;

public interface SuggestClickListener
{
    void onSuggestClick(String content, int type, String zpName);
}
