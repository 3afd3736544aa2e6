package com.mitera.directhires.module.contacts.service.transfer;

/**
 * 聊天连接状态的观察者
 */
public interface MqttConnectStatusObserver {
    /**
     * @param status 1 已连接, 2 未连接, 3 连接中
     */
    void onMqttConnectStatusChanged(int status);
}
