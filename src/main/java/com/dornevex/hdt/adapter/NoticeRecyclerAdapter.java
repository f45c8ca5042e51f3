package com.dornevex.hdt.adapter;

/**
 * The shop screen's notice list adapter. The screen keeps a field of this type but shows its notice
 * as text (sj_notice), so nothing builds one.
 */
public class NoticeRecyclerAdapter {
}
