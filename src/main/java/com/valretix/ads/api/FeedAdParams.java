package com.valretix.ads.api;

/** What a feed ad is asked for with: its block id. */
public class FeedAdParams {
    private final String blockId;

    public FeedAdParams(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockId() {
        return blockId;
    }
}
