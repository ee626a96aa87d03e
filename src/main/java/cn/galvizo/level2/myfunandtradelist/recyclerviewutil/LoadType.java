/*
 * Names four load-view styles handed to FooterView.setLoadView.
 */
package cn.galvizo.level2.myfunandtradelist.recyclerviewutil;

public enum  LoadType {
    CUSTOM,
    CUBES,
    SWAP,
    EAT_BEANS
}
