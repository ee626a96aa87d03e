/*
 * Lets the user choose which watchlist groups should hold one or more stocks, and applies the
 * choice when the dialog closes. show() rebuilds the rows from ZxgGroupStore.groups. It pre-checks
 * a group only when exactly one stock id is set and that group already holds it. Row clicks go to
 * onItemClick, where checking a row must first pass GroupStockLimitChecker. Every way of closing
 * ends in onDismiss: after confirm it works out add and remove group ids and calls applyChanges,
 * otherwise it notifies the cancel listener if one is set. setGoodsId or setGoodsIds must be
 * called before show().
 */
package cn.galvizo.level2.zxg.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.OnItemEventListener;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.databinding.WatchlistBinding;
import cn.galvizo.level2.util.GroupStockLimitChecker;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.level2.zxg.pojo.GroupWrap;
import cn.galvizo.level2.zxg.vm.GroupEditItemConfig;
import cn.galvizo.pf.R;

import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  编辑分组对话框。
 */
public class GroupEditDialog extends Dialog {

    public interface OnCancelListener {
        void onCancel();
    }

    private WatchlistBinding binding;
    private GroupEditItemConfig itemConfig;
    /**
     * Registered on the row adapter in initView, so every row click reaches onItemClick.
     */
    public OnItemEventListener itemClickListener = this::onItemClick;
    private List<Integer> goodsIds;
    private OnCancelListener cancelListener;
    /**
     * Set only by onConfirmClick. onDismiss reads it to choose between applying changes and
     * notifying the cancel listener.
     */
    private boolean confirmed;
    /**
     * Both are passed straight to ZxgGroupManager. addCallback comes from setAddCallback, and
     * moveCallback goes to the removal call.
     */
    private ZxgGroupManager.ResultCallback addCallback, moveCallback;


    public GroupEditDialog(@NonNull Context context) {
        super(context, R.style.YMDialogStyle);
        initView();
        Log.d("zxgm", "ZxgGroupEditDlg: ");
    }

    // 检测是否有商品不在该分组中
    private boolean isMissingFromGroup(long groupId) {
        // Returns true as soon as one stock is absent. For ids [1, 2] and a group holding only 1,
        // the result is true, so the group counts as needing an add.
        for (Integer goodsId : goodsIds) {
            if (!ZxgGroupStore.instance.containsStock(groupId, goodsId)) return true;
        }
        return false;
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = (WatchlistBinding) DataBindingUtil.inflate(inflater, R.layout.zxg_group_edit_dlg, null, false);
        itemConfig = new GroupEditItemConfig();
        binding.setViewModel(itemConfig);
        setContentView(binding.getRoot());
        // Full width, content height and bottom gravity place the dialog as a sheet along the
        // bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Confirm, cancel, touch outside and back all close through dismiss, so onDismiss is the
        // single place where the result is handled.
        setOnDismissListener(this::onDismiss);
        binding.label2.setOnClickListener(this::onConfirmClick);
        binding.label1.setOnClickListener(this::onCancelClick);
        itemConfig.adapterConfig.registerEventListener(itemClickListener);
        binding.recycler.addItemDecoration(new DividerItemDecoration(getContext(), 1).setDivider(new ColorDrawable(Theme.L2)));
    }

    private void onDismiss(DialogInterface ignore) {
        if (confirmed) {
            // 需要更新的分组
            Long[] groupIdsToAdd, groupIdsToRemove;
            {
                // 获取勾选的分组ID(id数组含义：添加到该分组)
                List<Long> temp = new ArrayList<>();

                // 获取没有勾选的分组ID(id数组含义：从该分组删除)
                List<Long> temp2 = new ArrayList<>();

                // 获取勾选的分组
                for (GroupWrap wrap : (List<GroupWrap>) (List) itemConfig.adapterConfig.datas) {
                    // A checked group that already holds every stock is skipped, so no redundant
                    // add is sent. Every unchecked group goes to the remove list, whether or not
                    // it holds the stock.
                    if (wrap.isCheck) {
                        if (isMissingFromGroup(wrap.group.id)) temp.add(wrap.group.id);
                    } else temp2.add(wrap.group.id);
                }

                // 将(Id)数组转变为基本类型
                groupIdsToAdd = temp.toArray(new Long[] {});
                groupIdsToRemove = temp2.toArray(new Long[] {});
            }

            applyChanges(ArrayUtils.unboxLongs(groupIdsToAdd), ArrayUtils.unboxLongs(groupIdsToRemove));
        } else {
            if (cancelListener != null) cancelListener.onCancel();
        }
    }

    private void onConfirmClick(View view) {
        // The flag must be set before dismiss(), because dismiss triggers onDismiss, which reads
        // it.
        confirmed = true;
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onItemClick(View view, Object item, int position) {
        GroupWrap wrap = (GroupWrap) item;
        // Unchecking needs no limit check, because it can only shrink a group.
        if (wrap.isCheck) {
            // 取消选中就不用检测了
            wrap.isCheck = false;
            itemConfig.adapterConfig.notifyDataChanged();
        } else {
            // 检测分组限制条件
            GroupStockLimitChecker.instance.checkAddable(view.getContext(), goodsIds, new GroupStockLimitChecker.ResultCallback() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        wrap.isCheck = !wrap.isCheck;
                        itemConfig.adapterConfig.notifyDataChanged();
                    }
                }
            }, new long[] {wrap.group.id});
        }
    }

    private void applyChanges(long[] groupIdsToAdd, long[] groupIdsToRemove) {
        // 先添加到勾选的分组, 再从未勾选的分组中删除
        if (!ArrayUtils.isEmptyLongArray(groupIdsToAdd)) {
            // Adds run before removals.
            ZxgGroupManager.addStocksToGroups(groupIdsToAdd, goodsIds, addCallback);
        }

        // 仅支持单个股票从自选删除.
        if (goodsIds != null && goodsIds.size() == 1) {
            if (!ArrayUtils.isEmptyLongArray(groupIdsToRemove)) {
                ZxgGroupManager.removeStocksFromGroups(groupIdsToRemove, goodsIds, moveCallback);
            }
        }
    }

    public GroupEditDialog setAddCallback(ZxgGroupManager.ResultCallback callback) {
        addCallback = callback;
        return this;
    }

    public GroupEditDialog setGoodsId(Integer goodsId) {
        // Wraps the single id in a mutable list, so the rest of the class handles one or many
        // stocks the same way.
        goodsIds = new ArrayList<>(Collections.singletonList(goodsId));
        return this;
    }

    public GroupEditDialog setGoodsIds(List<Integer> goodsIds) {
        // Keeps the caller's list itself, so later changes the caller makes to it are seen here.
        this.goodsIds = goodsIds;
        return this;
    }

    @Override
    public void show() {
        // Clearing first keeps repeated show() calls from duplicating rows.
        itemConfig.adapterConfig.datas.clear();
        for (Group group : ZxgGroupStore.groups) {
            GroupWrap wrap = new GroupWrap();
            wrap.group = group;
            wrap.isCheck = (goodsIds != null && goodsIds.size() == 1 && ZxgGroupStore.instance.containsStock(group.id, goodsIds.get(0).intValue()));
            itemConfig.adapterConfig.datas.add(wrap);
        }

        itemConfig.adapterConfig.notifyDataChanged();
        if (goodsIds != null && goodsIds.size() == 1) {
            Goods goods = GoodsCache.getGoodsDetail(goodsIds.get(0).intValue());
            // The header shows the single stock as its name and code separated by a space.
            binding.label3.setText(String.format("%s %s", goods.getGoodsName(), goods.getGoodsCode()));
        }
        // Rows and header are filled before the window appears.
        super.show();
    }
}
