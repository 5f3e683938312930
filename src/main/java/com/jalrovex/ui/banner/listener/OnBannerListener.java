/*
 * Callback that receives the index of the clicked banner page within the data list.
 */
package com.jalrovex.ui.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
