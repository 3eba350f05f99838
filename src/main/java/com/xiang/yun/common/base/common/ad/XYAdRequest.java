/*
 * Names an ad request by its position id, which it hands out as the slot id that AdSlot requires.
 */
package com.xiang.yun.common.base.common.ad;

import unnamed.AdSlot;

public class XYAdRequest implements AdSlot {
    public final String adPosId;

    public XYAdRequest(String adPosId) {
        this.adPosId = adPosId;
    }

    @Override
    public String getSlotId() {
        return adPosId;
    }
}
