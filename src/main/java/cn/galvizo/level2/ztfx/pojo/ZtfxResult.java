/*
 * Response model of seven int counters plus blocks, each block holding two Stock lists. Beyond the
 * plain fields, Block derives a direction sign from a Goods quote and Stock builds a notice text
 * whose leading tag names carry coloured rounded spans.
 */
package cn.galvizo.level2.ztfx.pojo;

import android.text.SpannableString;
import android.text.Spanned;

import cn.galvizo.level2.util.TextStyleUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RoundedTagSpan;

import data.Goods;

import java.util.List;

public class ZtfxResult {

    public int yzb;
    public int ztb;
    public int lb;
    public int xg;
    public int ztdk;
    public int fbl;
    public int zbl;
    public List<Block> blockList;

    public static class Block {
        public int blockId;
        public String blockCode;
        public String blockName;
        public int exchange;
        public int category;
        public int station;
        public int visible;
        public int qryType;

        public String reason;
        public List<Stock> upMrStockList;
        public List<Stock> stockList;

        public Object providerSort;

        // 板块方向数据
        public int getZDFlag(Goods goods) {
            // Falls back to 1 when no quote is given; otherwise TextStyleUtils.parseSign decides
            // from goods.getValue(84).
            int flag = 1;
            if (goods != null) {
                flag = TextStyleUtils.parseSign(goods.getValue(84));
            }

            return flag;
        }

        public static class Stock {
            public String stockCode;
            public int stockId;
            public String stockName;
            public int exchange;
            public int category;
            public int station;
            public String reason;

            public int changeRatio;
            public boolean isKb;
            public long ztTime;
            public String bsView;
            public int bs;
            public int newPrice;
            public String hotSpot;
            public boolean isYzb;
            public List<Tag> tags;
            public int groupId;
            public int qryType;

            /**
             * The text is all tag names run together, one space, then the trimmed reason; spans
             * are then laid over each name by a running offset, so both loops must see the same
             * tags in the same order.
             */
            public SpannableString getRichNotice() {
                StringBuilder sb = new StringBuilder();
                if (tags != null) {
                    for (Tag tag : tags) {
                        sb.append(tag.name);
                    }
                }

                // The space appears only when some tag text exists; with no tags, or only empty
                // names, the notice is just the trimmed reason.
                if (sb.length() > 0) {
                    sb.append(" ");
                }

                // reason must be non-null here, since trim() is called on it directly.
                sb.append(reason.trim());
                SpannableString ss = new SpannableString(sb.toString());

                if (tags != null) {
                    // Example: tags "A" (TYPE_LB) and "BC" (TYPE_LH) with reason " up " give "ABC
                    // up", with a C1 span over 0..1 and an SP6 span over 1..3.
                    int start = 0;
                    for (int i = 0; i < tags.size(); ++i) {
                        Tag tag = tags.get(i);

                        // Any tag type not listed below keeps this T3 colour, the same as
                        // TYPE_NORMAL.
                        int color = Theme.T3;

                        switch (tag.type) {
                            case StockTagEntity.TYPE_LB:
                                color = Theme.C1;
                                break;

                            case StockTagEntity.TYPE_LH:
                                color = Theme.SP6;
                                break;

                            case StockTagEntity.TYPE_NORMAL:
                            default:
                                break;
                        }

                        ss.setSpan(new RoundedTagSpan(color, false, color, 5, 10), start, start + tag.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        start += tag.name.length();
                    }
                }

                return ss;
            }

            public static class Tag {
                public String name;
                public int type;
            }
        }

    }
}
