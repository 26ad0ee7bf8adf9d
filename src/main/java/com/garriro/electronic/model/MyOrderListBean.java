package com.garriro.electronic.model;

/**
 * Row of PlayService.getOrderList; no field is read.
 */
public class MyOrderListBean {
}
