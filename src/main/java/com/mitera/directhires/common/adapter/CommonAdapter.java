package com.mitera.directhires.common.adapter;

public class CommonAdapter {
}
