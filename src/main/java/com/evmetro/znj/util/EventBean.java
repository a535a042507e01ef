/*
 * Carries an event code and an optional payload of any type through EventBus. The code is fixed at
 * construction; the payload can be replaced.
 */
package com.evmetro.znj.util;

/**
 * EventBus 事件：事件码 + 携带的数据
 */
public class EventBean<T> {

    private int eventCode;
    private T data;

    public EventBean(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
