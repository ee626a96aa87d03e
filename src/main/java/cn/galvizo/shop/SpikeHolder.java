/*
 * On bind, works out the server's clock offset from the items, draws the grid through CardHolder,
 * and starts a one-second ticker while any item is still waiting. The ticker shows the wait for
 * the soonest item. Once no item waits, it clears the text, fills the grid again and calls
 * listener. Cell clicks check the start time when clicked, so an item opens as soon as its time
 * passes, even before the grid is filled again.
 */
package cn.galvizo.shop;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.pf.R;
import cn.galvizo.pojo.ShopResult;
import cn.galvizo.ui.ShopHolder;

import java.util.Locale;

/**
 * 商城秒杀区块：商品到 panicBuyingTime 才能抢购。时间以服务器时间（localTime）为准，
 * 未开始时显示倒计时，开抢时刷新格子并通知 listener。
 */
final class SpikeHolder extends ShopHolder {

    interface Listener {
        void onChanged();
    }

    static final class Section {
        final ShopResult.Data data;

        Section(ShopResult.Data data) {
            this.data = data;
        }
    }

    Listener listener;
    private final ShoppingAty aty;
    private final TextView titleView;
    private final TextView countdownView;
    private final LinearLayout itemsLayout;
    /**
     * Bound to the looper of the thread that creates the holder; the ticker runs there.
     */
    private final Handler handler = new Handler();
    private ShopResult.Data data;
    private long serverOffset; // 服务器时间 - 本机时间

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long left = nextStartIn();
            if (left > 0) {
                long s = left / 1000;
                // With 3,725,400 ms left, s is 3725 and the text reads 距开抢 01:02:05; the hours
                // field grows past two digits for waits of 100 hours or more.
                countdownView.setText(String.format(Locale.CHINA, "距开抢 %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
                handler.postDelayed(this, 1000);
            } else {
                // Reached only when no item is still waiting, so the grid and listener update
                // once, after the last item starts.
                countdownView.setText("");
                fill();
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }
    };

    SpikeHolder(View itemView, ShoppingAty aty) {
        super(itemView);
        this.aty = aty;
        titleView = (TextView) itemView.findViewById(R.id.tv_shop_ms_title);
        countdownView = (TextView) itemView.findViewById(R.id.tv_shop_ms_countdown);
        itemsLayout = (LinearLayout) itemView.findViewById(R.id.ll_shop_ms_items);
    }

    @Override
    public void bind(Object item) {
        // Removing a pending tick first keeps a single ticker per holder when it is bound again.
        handler.removeCallbacks(ticker);
        data = ((Section) item).data;
        // Reset to 0, so the device clock is used when no item has localTime; otherwise the first
        // item with localTime sets the offset.
        serverOffset = 0;
        if (data.items != null) {
            for (ShopResult.Item it : data.items) {
                if (it.localTime != null) {
                    serverOffset = it.localTime.getTime() - System.currentTimeMillis();
                    break;
                }
            }
        }
        titleView.setText(data.title);
        countdownView.setText("");
        fill();
        if (nextStartIn() > 0) {
            handler.post(ticker);
        }
    }

    private boolean started(ShopResult.Item it) {
        // An item without panicBuyingTime counts as started.
        return it.panicBuyingTime == null
                || it.panicBuyingTime.getTime() <= System.currentTimeMillis() + serverOffset;
    }

    // 最近一个未开抢商品距开抢的毫秒数，没有则为 0
    private long nextStartIn() {
        long next = 0;
        if (data != null && data.items != null) {
            long now = System.currentTimeMillis() + serverOffset;
            for (ShopResult.Item it : data.items) {
                if (!started(it)) {
                    long left = it.panicBuyingTime.getTime() - now;
                    // 0 stands for none found. An unstarted item's wait is always above 0, so the
                    // smallest remaining wait wins.
                    if (next == 0 || left < next) {
                        next = left;
                    }
                }
            }
        }
        return next;
    }

    private void fill() {
        CardHolder.fillGrid(aty, itemsLayout, data, new CardHolder.ItemBinder() {
            @Override
            public void bind(View cell, final ShopResult.Item it) {
                CardHolder.bindCell(cell, it);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (started(it)) {
                            aty.onItemClick(it);
                        } else {
                            Toast.makeText(aty, "秒杀尚未开始", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void recycle() {
        // Stops the ticker when the holder is recycled, so it no longer posts updates for a reused
        // view.
        handler.removeCallbacks(ticker);
    }
}
