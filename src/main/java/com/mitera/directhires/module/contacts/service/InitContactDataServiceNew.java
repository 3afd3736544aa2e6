package com.mitera.directhires.module.contacts.service;

/**
 * 按页加载联系人 (联系人列表下拉/上拉时以 "page" 启动), 同 InitContactDataService
 */
public class InitContactDataServiceNew extends InitContactDataService {
}
