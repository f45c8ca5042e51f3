package com.dornevex.hdt.bean;

/**
 * A shop of the home lists; LiveFragment and BlastFragment keep one.
 */
public class ShopsBean {
}
