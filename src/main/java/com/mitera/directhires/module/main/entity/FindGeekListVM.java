package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.List;

public class FindGeekListVM implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<Object> objItems;
}
