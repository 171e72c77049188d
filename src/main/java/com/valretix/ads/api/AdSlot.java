package com.valretix.ads.api;

/** Where an ad is asked for: its block id in the aggregation SDK's settings. */
public class AdSlot {
    private final String blockId;

    public AdSlot(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockId() {
        return blockId;
    }
}
