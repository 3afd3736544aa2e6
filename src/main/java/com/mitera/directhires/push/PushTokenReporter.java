package com.mitera.directhires.push;

public class PushTokenReporter {
}
