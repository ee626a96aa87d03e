/*
 * Edits the list of zxg groups held by a GroupVm adapter: groups can be added, renamed, reordered
 * by drag, selected and deleted. The adapter's datas list is the working copy, and its selection
 * map, keyed by adapter position, tracks checked rows. When the fragment turns invisible, the
 * Group objects in datas are copied into ZxgGroupStore.groups in displayed order and, unless the
 * user is a guest, uploaded; the server reply then replaces the stored list. Adding a group also
 * puts it in the store at once, and deleting one removes its entry from the store's group-stocks
 * map.
 */
package cn.galvizo.level2.zxg.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.binding.OnItemEventListener;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.ZxgGroupEditFragBinding;
import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.event.GroupNameChanged;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.level2.zxg.views.GroupRenameDialog;
import cn.galvizo.level2.zxg.vm.GroupVm;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.utils.EventBus;

import json.ProtoResponseMapper;

import java.util.Collections;
import java.util.Iterator;

import nano.SetGoodsGroupRequest.SetGoodsGroup_Request;
import nano.SetGoodsGroupResponse.SetGoodsGroup_Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupFrag extends BaseFrag {

    private GroupVm viewModel;
    private ZxgGroupEditFragBinding binding;


    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (ZxgGroupEditFragBinding) inflateBinding(R.layout.zxg_group_edit_frag);
        viewModel = ViewModelProviders.of(this).get(GroupVm.class);
        binding.setVariable(52, viewModel);

        setupItemTouchHelper();
        // Clicks on rows and their child views arrive in onItemClick.
        viewModel.getAdapter().registerEventListener(itemClickListener);

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL)
                .setDivider(new ColorDrawable(Theme.L2))
        );

        binding.actionButton.setOnClickListener(this::onDeleteClicked);
        binding.checkBox.setOnCheckedChangeListener(this::onSelectAllChanged);

    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        // save current group status.
        ZxgGroupStore.groups.clear();
        // Rebuilds the stored list from the adapter so drag order, renames, additions and
        // deletions are kept. Entries that are not Group objects are skipped.
        for (Object obj :
                viewModel.getAdapter().datas) {
            if (!(obj instanceof Group)) continue;
            ZxgGroupStore.groups.add((Group) obj);
        }

        // Guests keep only the local list, and other users also send it to the server.
        if (!YMUser.instance.isGuest()) {
            uploadGroups();
        }
    }


    public OnItemEventListener itemClickListener = this::onItemClick;

    /**
     * 当item点击的时候.
     */
    private void onItemClick(View v, Object obj, int arg) {
        // Dispatches on the id of the clicked child view. arg is the row position and serves as
        // the selection key.
        final int vAdd = R.id.vAdd;
        final int vRename = R.id.ivRename;
        final int vCheckbox = R.id.addzxgRadio;

        int id = v.getId();
        if (id == vAdd) {
            // The cap counts every entry in datas, Group or not, so a list of 26 entries refuses
            // any further add.
            if (viewModel.getAdapter().datas.size() >= 26) {
                Toast.makeText(getActivity(), "已超过添加分组上限", Toast.LENGTH_SHORT).show();
                return;
            }

            Group group = new Group();
            // The new group starts with id -1 and is added only when the rename dialog calls its
            // renamed listener.
            group.id = -1;

            new GroupRenameDialog(getActivity())
                    .setGroup(group)
                    .setOnRenamedListener(() -> addGroup(group))
                    .show();

        } else if (v.getId() == vRename) {
            // The listener takes no arguments, so onGroupNameChanged only redraws and posts the
            // event.
            new GroupRenameDialog(getActivity())
                    .setGroup((Group) obj)
                    .setOnRenamedListener(this::onGroupNameChanged)
                    .show();
        } else if (v.getId() == vCheckbox) {

            // Toggles this row's selection. A row never toggled has no entry and counts as
            // unchecked.
            Boolean curState = viewModel.getAdapter().getSelection().get(arg);
            if (curState == null) {
                curState = false;
            }

            viewModel.getAdapter().getSelection().put(arg, !curState);
            viewModel.getAdapter().notifyDataChanged();
        }
    }

    private void onGroupNameChanged() {
        viewModel.getAdapter().notifyDataChanged();

        // The event carries no data, so listeners must re-read group names themselves.
        EventBus.instance.post(new GroupNameChanged());
    }

    /**
     * 添加分组.
     */
    private void addGroup(Group group) {
        // The group is stored at once, ahead of the full rewrite in onInvisible.
        ZxgGroupStore.groups.add(group);
        // Inserted before the last entry so that entry stays last. For example, with 4 entries the
        // new group lands at index 3 and the old last entry moves to 4.
        viewModel.getAdapter().datas.add(viewModel.getAdapter().datas.size() - 1, group);
        viewModel.getAdapter().notifyDataChanged();

        binding.recyclerView.scrollToPosition(viewModel.getAdapter().datas.size() - 1);

        EventBus.instance.post(new GroupNameChanged());
    }


    /**
     * 配置ItemTouchHelper.
     */
    private void setupItemTouchHelper() {

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // 第一个和最后一个不可拖动.
                int dragFlags = viewHolder.getAdapterPosition() == 0
                        || (viewModel.getAdapter().datas.size() - 1 == viewHolder.getAdapterPosition())
                        ? 0 : ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //        不支持第一个或最后一个的拖动.
                if (target.getAdapterPosition() == 0 || viewHolder.getAdapterPosition() == 0) {
                    return false;
                }

                if (viewModel.getAdapter().datas.size() - 1 == viewHolder.getAdapterPosition()
                        || (viewModel.getAdapter().datas.size() - 1 == target.getAdapterPosition())) {
                    return false;
                }

                // The row is swapped one neighbour at a time as it passes, which keeps datas in
                // the same order as the screen.
                Collections.swap(viewModel.getAdapter().datas, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                binding.recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The dragged row is highlighted, and clearView resets its background when the
                // drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape3);
                }

                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                viewHolder.itemView.setBackgroundColor(0);
                super.clearView(recyclerView, viewHolder);

                // A full redraw after the drop rebinds rows whose positions changed.
                viewModel.getAdapter().notifyDataChanged();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                viewModel.getAdapter().datas.remove(viewHolder.getAdapterPosition());
                binding.recyclerView.getAdapter().notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        };

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.recyclerView);
    }

    /**
     * 删除提示的点击
     */
    private void onDeleteClicked(View v) {
        // Nothing happens unless at least one selection value is true.
        if (!hasCheckedItems()) return;

        RemindDialog remindDialog = new RemindDialog(getActivity());
        remindDialog
                .setTitleText("提示").setMessage("是否确定删除这些分组")
                .addDefaultScaledButton("确定", d -> onDeleteConfirmed(remindDialog, d))
                .addDefaultButton("取消", d -> remindDialog.dismiss());

        remindDialog.show();
    }

    /**
     * 得到用户的确定.
     */
    private void onDeleteConfirmed(RemindDialog remindDialog, View v) {
        remindDialog.dismiss();

        // Removes through the iterator, while i counts positions in the list as it stood before
        // any removal, matching how selection keys were set. Example: with checks at 1 and 3 over
        // [x, g1, g2, g3], g1 (i=1) and g3 (i=3) are removed even though g3 has shifted.
        Iterator<Object> itor = viewModel.getAdapter().datas.iterator();

        int i = 0;
        while (itor.hasNext()) {
            Object obj = itor.next();
            if (obj instanceof Group) {
                Boolean checked = viewModel.getAdapter().getSelection().get(i);
                if (checked != null && checked) {
                    itor.remove();
                    // Also drops the group's entry from the store's group-stocks map, which is
                    // what the selected-group check below consults.
                    ZxgGroupStore.instance.getGroupStocks().remove(((Group) obj).id);
                }
            }
            i++;
        }

        // If the selected id no longer has an entry in that map, selection falls back to id 0.
        if (!ZxgGroupStore.instance.getGroupStocks().containsKey(ZxgGroupManager.selectedGroupId)) {
            ZxgGroupManager.setSelectedGroupId(0L);
        }

        // Position keys are stale after removal, so the map is cleared and the select-all box
        // reset.
        viewModel.getAdapter().getSelection().clear();
        viewModel.getAdapter().notifyDataChanged();


        binding.checkBox.setChecked(false);
    }

    /**
     * 当全选的时候.
     */
    private void onSelectAllChanged(CompoundButton v, boolean checked) {
        for (int i = 0; i < viewModel.getAdapter().datas.size(); i++) {
            // Index 0 is never marked by select-all, and only Group entries are marked.
            if (viewModel.getAdapter().datas.get(i) instanceof Group && i != 0) {
                viewModel.getAdapter().getSelection().put(i, checked);
            }
        }
        viewModel.getAdapter().notifyDataChanged();
    }

    /**
     * 判定是否有选中的项.
     */
    private boolean hasCheckedItems() {
        for (Boolean checked :
                viewModel.getAdapter().getSelection().values()) {
            // Returns on the first true value. False values are ignored.
            if (checked == Boolean.TRUE) {
                return true;
            }
        }

        return false;
    }

    /**
     * 上传用户的分组.
     */
    private void uploadGroups() {
        SetGoodsGroup_Request request = new SetGoodsGroup_Request();
        request.setToken(YMUser.instance.token);
        request.setPid(YMUser.instance.bindID);

        // Each stored group becomes one id/name pair in list order, including the -1 id of any
        // group added locally.
        int size = ZxgGroupStore.groups.size();
        SetGoodsGroup_Request.GroupDetail[] group = new SetGoodsGroup_Request.GroupDetail[size];
        for (int i = 0; i < size; i++) {
            group[i] = new SetGoodsGroup_Request.GroupDetail();
            group[i].setId(ZxgGroupStore.groups.get(i).id);
            group[i].setName(ZxgGroupStore.groups.get(i).name);
        }

        request.group = group;

        RxRequest<SetGoodsGroup_Response> req = new RxRequest<>();
        req.setProtocolInfo(new ProtocolInfo("referal", "4210"));
        req.setProtobufBody(request);
        req.setContentType("application/x-protobuf-v3");
        // The reply is parsed on a computation thread and delivered on the main thread, where the
        // store is updated.
        NetConfig.send(req, String.valueOf(System.currentTimeMillis()))
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(SetGoodsGroup_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<SetGoodsGroup_Response>>() {

                    @Override
                    public void onNext(RxRequest<SetGoodsGroup_Response> rxRequest) {
                        // The reply's group list replaces the local one wholesale. The adapter is
                        // not refreshed here.
                        ZxgGroupStore.groups.clear();
                        for (SetGoodsGroup_Request.GroupDetail g :
                                rxRequest.getResult().group) {
                            ZxgGroupStore.groups.add(new Group(g.getName(), g.getId()));
                        }
                    }
                });

    }
}
