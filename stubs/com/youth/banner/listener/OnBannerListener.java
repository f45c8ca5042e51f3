package com.youth.banner.listener;

/**
 * Stands in for com.youth.banner.listener.OnBannerListener: told the position of the tapped page.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
