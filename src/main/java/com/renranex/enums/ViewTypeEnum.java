package com.renranex.enums;

public enum ViewTypeEnum {

    /**
     * Values 1 and 2 match LINK_TYPE and AD_TYPE in CategoryDetailAdapter.
     */
    ITEM(1),
    ADS(2);

    public int value;

    ViewTypeEnum(int value) {
        this.value = value;
    }
}
