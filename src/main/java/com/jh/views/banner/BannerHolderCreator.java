/*
 * Supplies a new BannerPageHolder for each page the banner creates.
 */
package com.jh.views.banner;

import com.jh.views.banner.holder.BannerPageHolder;

public interface BannerHolderCreator {
    BannerPageHolder createBannerHolder();
}
