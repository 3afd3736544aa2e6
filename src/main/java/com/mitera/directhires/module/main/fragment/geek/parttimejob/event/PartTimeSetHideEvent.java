/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.event;

public class PartTimeSetHideEvent {
}
