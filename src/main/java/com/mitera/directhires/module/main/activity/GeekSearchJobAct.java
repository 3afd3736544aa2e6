package com.mitera.directhires.module.main.activity;

/**
 * 全职首页搜索框打开的职位搜索页: 就是职位搜索页 SearchAct (不带城市时用它自己的默认)
 */
public class GeekSearchJobAct extends SearchAct {
}
