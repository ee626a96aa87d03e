package cn.galvizo.level2.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import data.Goods;

/**
 * Goods ids as the quote pages pass them: a comma-separated list in the "goodIds" extra and the
 * index of the shown goods in "currentIndex". The join methods take ids (numbers or their text),
 * Goods, or list rows that carry a goods id (a goodsId field or getGoodsId(), or a Goods in a
 * goods field or getGoods()); rows without one are left out.
 */
public class GoodsIdUtil {

    /**
     * The goods ids and the index that a quote page was opened with.
     */
    public static class BundleArgs {
        public int[] goodsIds = new int[0];
        public int selectedIndex;
        public int position;
    }

    /**
     * Reads "goodIds" (else "codes") and "currentIndex" (else the text extra "index").
     */
    public static BundleArgs readArgs(Bundle bundle) {
        BundleArgs args = new BundleArgs();
        if (bundle == null) {
            return args;
        }
        String ids = bundle.getString("goodIds");
        if (TextUtils.isEmpty(ids)) {
            ids = bundle.getString("codes");
        }
        args.goodsIds = parseIds(ids);
        int index = bundle.getInt("currentIndex", -1);
        if (index == -1) {
            try {
                index = Integer.parseInt(bundle.getString("index"));
            } catch (Exception e) {
                index = 0;
            }
        }
        args.selectedIndex = index;
        args.position = index;
        return args;
    }

    public static BundleArgs parseArgs(Bundle bundle) {
        return readArgs(bundle);
    }

    /**
     * The ids of a comma-separated list; parts that are not numbers are left out.
     */
    public static int[] parseIds(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return new int[0];
        }
        List<Integer> list = new ArrayList<>();
        for (String part : ids.split(",")) {
            try {
                list.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    /**
     * Joins the ids of items with commas.
     */
    public static String joinIds(List<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items == null) {
            return "";
        }
        for (Object item : items) {
            Integer id = idOf(item);
            if (id == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    public static String join(List<?> items) {
        return joinIds(items);
    }

    /** Joins ids with commas. */
    public static String join(int[] ids) {
        StringBuilder sb = new StringBuilder();
        if (ids == null) {
            return "";
        }
        for (int id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    public static String goodsToIdArray(List<?> items) {
        return joinIds(items);
    }

    public static String idsToArray(List<?> items) {
        return joinIds(items);
    }

    public static String joinGoodsIds(List<?> items) {
        return joinIds(items);
    }

    public static String joinList(List<?> items) {
        return joinIds(items);
    }

    public static String formatIds(List<?> items) {
        return joinIds(items);
    }

    public static String toIdParam(List<?> items) {
        return joinIds(items);
    }

    public static String encodeGoodsIds(List<?> items) {
        return joinIds(items);
    }

    public static String fromGoodsList(List<?> items) {
        return joinIds(items);
    }

    public static String fromIdList(List<?> items) {
        return joinIds(items);
    }

    public static String getGoodsIds(List<?> items) {
        return joinIds(items);
    }

    public static String toGoodIds(List<?> items) {
        return joinIds(items);
    }

    public static String toGoodsIds(List<?> items) {
        return joinIds(items);
    }

    public static String toIdString(List<?> items) {
        return joinIds(items);
    }

    public static String toParam(List<?> items) {
        return joinIds(items);
    }

    /**
     * The goods id of an item, or null when it has none.
     */
    static Integer idOf(Object item) {
        if (item == null) {
            return null;
        }
        if (item instanceof Number) {
            return ((Number) item).intValue();
        }
        if (item instanceof Goods) {
            return ((Goods) item).getGoodsId();
        }
        if (item instanceof CharSequence) {
            try {
                return Integer.parseInt(item.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        Object value = read(item, "getGoodsId", "goodsId");
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        value = read(item, "getGoods", "goods");
        if (value instanceof Goods) {
            return ((Goods) value).getGoodsId();
        }
        return null;
    }

    private static Object read(Object item, String getter, String fieldName) {
        Class<?> type = item.getClass();
        try {
            Method method = type.getMethod(getter);
            return method.invoke(item);
        } catch (Exception ignored) {
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(item);
                if (value instanceof android.databinding.ObservableField) {
                    value = ((android.databinding.ObservableField<?>) value).get();
                }
                return value;
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
