package cn.galvizo;

import android.os.Bundle;

import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMGridPackage;

import java.util.Vector;

/**
 * Quote requests of goods lists sent as YMGridPackage.
 */
public class GoodsRequest {

    /**
     * Callback of one grid package request: the reply is decoded into the package that was sent,
     * and the received goods (from the in-memory store, in reply order) go to onGoodsReceived.
     * start() arms the callback for one reply: a reply before start(), or any reply after the
     * first delivered one, is dropped.
     */
    public abstract static class GoodsListCallback extends BaseRequestCallback {

        private YMGridPackage pkg;
        private boolean started;

        public void setPackage(YMGridPackage pkg) {
            this.pkg = pkg;
        }

        public void start() {
            started = true;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            byte[] body = getBodyBytes(bundle);
            if (!started || pkg == null || body == null || !pkg.decodeData(body)) {
                return;
            }
            started = false;
            Vector<Goods> goods = new Vector<Goods>();
            for (Integer id : pkg.reciveGoods) {
                goods.add(YMDataMemory.getInstance().getGoods(id));
            }
            onGoodsReceived(goods);
        }

        protected abstract void onGoodsReceived(Vector<Goods> goods);
    }
}
