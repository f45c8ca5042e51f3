package com.dornevex.hdt.bean;

/**
 * One order placed in the user's shop (next_shopping).
 */
public class ShopOrderBean {
}
