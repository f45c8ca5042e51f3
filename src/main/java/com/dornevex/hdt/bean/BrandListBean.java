package com.dornevex.hdt.bean;

/**
 * A brand of the home list; IndexFragment keeps a list of them.
 */
public class BrandListBean {
}
