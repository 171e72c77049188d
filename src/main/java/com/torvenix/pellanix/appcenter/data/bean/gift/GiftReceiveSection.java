/*
 * Wraps one row of the receivable-gifts list so a sectioned adapter can tell header rows from gift
 * rows through isHeader(). The three-argument constructor builds a header that carries text and an
 * icon, and the one-argument constructor builds a gift row that carries a GiftBagEntity. The
 * underline flag is the only state that can change after construction.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity;

/**
 * A row of the receivable-gifts list: a header (an app's name and icon) or one of that app's gift bags.
 */
public class GiftReceiveSection implements SectionEntity {
    private final boolean isHeader;
    private String header;
    private String icon;
    private GiftBagEntity giftBagEntity;
    private boolean isShowUnderLine;

    public GiftReceiveSection(boolean isHeader, String header, String icon) {
        this.isHeader = isHeader;
        this.header = header;
        this.icon = icon;
    }

    /**
     * Gift rows leave header and icon null, and header rows leave giftBagEntity null.
     */
    public GiftReceiveSection(GiftBagEntity giftBagEntity) {
        this.isHeader = false;
        this.giftBagEntity = giftBagEntity;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return header;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Only gift rows set this field. On a header row it stays null despite the annotation, so
     * check isHeader() first.
     */
    @NonNull
    public GiftBagEntity getGiftBagEntity() {
        return giftBagEntity;
    }

    public boolean isShowUnderLine() {
        return isShowUnderLine;
    }

    public void setShowUnderLine(boolean showUnderLine) {
        isShowUnderLine = showUnderLine;
    }
}
