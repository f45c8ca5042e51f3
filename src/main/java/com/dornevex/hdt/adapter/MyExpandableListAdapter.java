package com.dornevex.hdt.adapter;

/**
 * The home page's expandable brand list; IndexFragment keeps a field of it.
 */
public class MyExpandableListAdapter {
}
