/*
 * A mutable holder for one text value, with no behaviour of its own.
 */
package com.mitera.directhires.module.main.fragment.boss.event;

public class PosterTextProvider {
    public String text;
}
