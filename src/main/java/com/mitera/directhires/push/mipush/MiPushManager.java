package com.mitera.directhires.push.mipush;

public class MiPushManager {
}
