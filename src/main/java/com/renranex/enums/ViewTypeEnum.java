package com.renranex.enums;

public enum ViewTypeEnum {

    /**
     * CategoryDetailAdapter's LINK_TYPE and AD_TYPE take these values.
     */
    ITEM(1),
    ADS(2);

    public int value;

    ViewTypeEnum(int value) {
        this.value = value;
    }
}
