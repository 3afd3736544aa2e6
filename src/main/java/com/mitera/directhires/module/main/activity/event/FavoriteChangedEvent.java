package com.mitera.directhires.module.main.activity.event;

public class FavoriteChangedEvent {
}
