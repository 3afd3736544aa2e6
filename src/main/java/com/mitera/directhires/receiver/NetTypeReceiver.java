package com.mitera.directhires.receiver;

public class NetTypeReceiver {
}
