package cn.galvizo.quote;

/**
 * Keys that name what a QuoteRequester is fetching: one goods ("goods:ID") or one grid group
 * ("group:ID"). The requester sends the key with the request (RequestParams.tag and keyList),
 * so a reply can be matched to the data it belongs to. keyOf/getKey name an id of either kind.
 */
public final class QuoteKeys {

    private QuoteKeys() {
    }

    public static String forGoods(int goodsId) {
        return "goods:" + goodsId;
    }

    public static String ofGoods(int goodsId) {
        return forGoods(goodsId);
    }

    public static String forGroup(int groupId) {
        return "group:" + groupId;
    }

    public static String ofGroup(int groupId) {
        return forGroup(groupId);
    }

    public static String getGroupKey(int groupId) {
        return forGroup(groupId);
    }

    public static String create(int groupId) {
        return forGroup(groupId);
    }

    public static String keyOf(int id) {
        return String.valueOf(id);
    }

    public static String getKey(int id) {
        return keyOf(id);
    }
}
