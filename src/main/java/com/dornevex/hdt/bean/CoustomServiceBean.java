package com.dornevex.hdt.bean;

/**
 * A customer-service contact.
 */
public class CoustomServiceBean {
}
