package com.galvizo.data.quote;

import java.io.Serializable;

/**
 * Extra data a CGoods may carry beside its quote; CGoods drops it (sets it to null) whenever its
 * data is reset. Nothing fills it yet.
 */
public class GoodsExtraData implements Serializable {

    private static final long serialVersionUID = 1L;
}
