package com.mitera.directhires.common.dialog;

public interface InputDialogListener {
}
