package com.mitera.directhires.wxapi;

public class WXPayEntryActivity {
}
