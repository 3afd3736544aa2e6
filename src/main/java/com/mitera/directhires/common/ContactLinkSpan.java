package com.mitera.directhires.common;

public class ContactLinkSpan {
}
