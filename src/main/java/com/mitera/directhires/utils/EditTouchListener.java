package com.mitera.directhires.utils;

public class EditTouchListener {
}
