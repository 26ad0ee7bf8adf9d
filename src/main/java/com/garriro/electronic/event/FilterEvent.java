package com.garriro.electronic.event;

/**
 * 筛选后发送通知
 */
public class FilterEvent {
}
