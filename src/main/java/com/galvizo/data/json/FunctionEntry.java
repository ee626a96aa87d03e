package com.galvizo.data.json;

import cn.galvizo.data.FunctionData;

/**
 * One entry of the function list (CPFFunctionJsonData), read from its JSON text like
 * cn.galvizo.data.FunctionData.
 */
public class FunctionEntry extends FunctionData {

    public FunctionEntry(String json) {
        super(json);
    }
}
