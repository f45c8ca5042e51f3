package com.dornevex.hdt.bean;

/**
 * An entry of the home lists; the shop screen parses its notices into it.
 */
public class IndexBean {
}
