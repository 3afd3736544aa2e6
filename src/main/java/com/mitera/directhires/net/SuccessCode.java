package com.mitera.directhires.net;

/** The answer of a call that returns nothing but its success. */
public class SuccessCode {
}
