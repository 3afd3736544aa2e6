/*
 * Callback handed the SelectItemInfo chosen as a selection's result.
 */
package com.mitera.directhires.views.selectItemDialog;

public interface SelectItemDialogListener {
    void sendSelectResult(SelectItemInfo selectInfo);
}
