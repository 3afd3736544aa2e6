package com.mitera.directhires.common.dialog;

public class HometownPickerDialog {
}
