// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for: the placement (code id), the bid markup for bidding requests and whether videos play by themselves. */
public class AdSlot {
    private final String codeId;
    private final String bidAdm;
    private final boolean autoPlay;

    public AdSlot(String codeId, String bidAdm, boolean autoPlay) {
        this.codeId = codeId;
        this.bidAdm = bidAdm;
        this.autoPlay = autoPlay;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
