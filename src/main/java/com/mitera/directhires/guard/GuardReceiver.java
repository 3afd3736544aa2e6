package com.mitera.directhires.guard;

public class GuardReceiver {
}
