/*
 * Renders the online customer-service chat list as a RecyclerView adapter with four data-bound row
 * layouts: text and image messages, each in a right and a left variant. Rows are inflated through
 * data binding, and convert then fills each one. It decides whether to show the timestamp, wires
 * the copy, retry and image-open gestures, drives the image download state kept through ChatDb,
 * and finally binds the item and adds stock and URL links to text. Taps on a failed send icon or a
 * ready image go out through OnItemEventListener, which must be set for them to do anything.
 */
package cn.galvizo.emim;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.emim.pojo.Msg;
import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.emim.util.LinkManager;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.utils.FileIoUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 在线客服聊天消息列表适配器
 */
public class OnlineServiceAdapter extends BaseMultiItemQuickAdapter<MsgItem, BaseViewHolder> {
    private static final String TAG = "OnlineServiceAdapter";

    /**
     * 300000 ms; a row whose time is within this gap of the row above hides its timestamp.
     */
    public static final long SHOW_TIME_DURATION = 5 * 60 * 1000; //毫秒值，5分钟
    /**
     * 150 dp converted to pixels once, when the class is initialised.
     */
    public static final int IMG_MAX_SIZE = DisplayUtil.dpToPx(150);

    /**
     * Receives send-retry and image-open events; while it is null those taps are ignored.
     */
    private OnItemEventListener mOnItemEventListener;

    /**
     * Registers item types 0 to 3 against the right and left text and image layouts; the base
     * adapter picks the layout from each MsgItem's item type.
     */
    public OnlineServiceAdapter(List<MsgItem> data) {
        super(data);
        addItemType(0, R.layout.item_kf_chat_msg_text_right);
        addItemType(1, R.layout.item_kf_chat_msg_text_left);
        addItemType(2, R.layout.item_kf_chat_msg_image_right);
        addItemType(3, R.layout.item_kf_chat_msg_image_left);
    }

    /**
     * Falls back to plain inflation when a layout has no binding, but convert uses the binding
     * without a null check, so every registered layout must be a data binding layout.
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        return binding == null ? super.getItemView(layoutResId, parent) : binding.getRoot();
    }

    public OnItemEventListener getOnItemEventListener() {
        return mOnItemEventListener;
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.mOnItemEventListener = listener;
    }

    /**
     * Called for each visible row; it re-registers all listeners on every bind, so a recycled view
     * gets handlers for its current item.
     */
    @Override
    protected void convert(BaseViewHolder helper, MsgItem item) {
        ViewDataBinding binding = DataBindingUtil.getBinding(helper.itemView);

        View layoutSendStatus = binding.getRoot().findViewById(R.id.layout_send_status);
        // Only some layouts have a send-status area; a tap forwards only messages with sendStatus
        // -1 whose bindId is the current user's IM id.
        if (layoutSendStatus != null) {
            layoutSendStatus.setOnClickListener(v -> {
                if (mOnItemEventListener != null
                        && item.sendStatus.get() == -1
                        && item.msg.bindId == UserInfo.instance.getImId()) {
                    mOnItemEventListener.onSendFailIconClick(item);
                }
            });
        }

        //显示时间
        if (helper.getAdapterPosition() != 0 && Math.abs(item.getTime() - getItem(helper.getAdapterPosition() - 1).getTime()) <= SHOW_TIME_DURATION) {
            // Reached when this row is not the first and its time is within five minutes of the
            // previous row in either direction, e.g. 10:00:00 then 10:04:30. The first row and any
            // larger gap take the else branch and set variable 41 to true.
            binding.setVariable(41, false);
        } else {
            binding.setVariable(41, true);
        }

        View layoutMsg = binding.getRoot().findViewById(R.id.layout_msg);
        switch (item.msg.type) {
            case 0:
                //长按复制文字
                RxView.longClicks(layoutMsg)
                        .subscribe(o -> {
                            // layout_msg is cast to TextView, so in text rows it must be the
                            // TextView itself; text that is empty after trimming copies nothing.
                            String content = ((TextView) layoutMsg).getText().toString().trim();
                            if (!TextUtils.isEmpty(content)) {
                                ClipboardManager clipboard = (ClipboardManager) binding.getRoot().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("chat text", content);
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(mContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case 2:
                ImageView iv = binding.getRoot().findViewById(R.id.iv_msg_image);
                int[] wh;
                // fileStats 1 means a download is running and -1 that it failed, as the tap toasts
                // show; each state gets its own placeholder size in pixels.
                if (item.msg.fileStats == 1) {
                    iv.setImageResource(Theme.img_no_image_without_border);
                    wh = new int[]{DisplayUtil.dpToPx(120), DisplayUtil.dpToPx(91)};
                } else if (item.msg.fileStats == -1) {
                    iv.setImageResource(Theme.img_load_failed_chat);
                    wh = new int[]{DisplayUtil.dpToPx(120), DisplayUtil.dpToPx(75)};
                } else if (!TextUtils.isEmpty(item.msg.filePath) &&
                        FileIoUtil.fileExists(IM.getCacheDirPath() + item.msg.filePath)) {
                    // The file exists under the IM cache directory, so Glide loads it and the item
                    // supplies the size.
                    String uri = item.getImageUri();
                    com.bumptech.glide.Glide.with(mContext)
                            .load(uri)
                            .into(iv);
                    wh = item.getImgLayoutSize();
                } else {
                    // With no local file and no known download state, this branch marks the
                    // download as started in the database with the current time. It mirrors
                    // fileStats 1 and sendStatus 1 on the item, so the next bind of this row takes
                    // the placeholder branch instead of starting another download.
                    ChatDb.getInstance().chatDao().startDownloadFile(item.msg.fileId, 1, DateUtils.currentTimeMillis());
                    item.msg.fileStats = 1;
                    item.sendStatus.set(1);
                    iv.setImageResource(Theme.img_no_image_without_border);
                    wh = new int[]{DisplayUtil.dpToPx(100), DisplayUtil.dpToPx(76)};
                    IM.instance.downloadImg(item.msg.fileId);
                }
                // Same view as iv; the size chosen above goes into its layout params before a new
                // layout pass.
                ImageView ivLayout = binding.getRoot().findViewById(R.id.iv_msg_image);
                ivLayout.getLayoutParams().width = wh[0];
                ivLayout.getLayoutParams().height = wh[1];
                ivLayout.requestLayout();
                // Only the first tap in each 1000 ms window passes.
                RxView.clicks(layoutMsg)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new ResponseSubscriber<Void>() {
                            @Override
                            public void onNext(Void o) {
                                if (mOnItemEventListener != null) {
                                    // Re-reads the row because the download may have finished or
                                    // failed since this item was bound; if the row is gone, the
                                    // tap does nothing.
                                    Msg msg = ChatDb.getInstance().chatDao().findMsgById(item.msg.id);
                                    if (msg == null) {
                                        return;
                                    }
                                    if (msg.fileStats == 1) {
                                        Toast.makeText(mContext, "图片下载中，请稍候", Toast.LENGTH_SHORT).show();
                                    } else if (msg.fileStats == -1) {
                                        Toast.makeText(mContext, "重新下载图片", Toast.LENGTH_SHORT).show();

                                        ChatDb.getInstance().chatDao().startDownloadFile(item.msg.fileId, 1, DateUtils.currentTimeMillis());
                                        item.msg.fileStats = 1;
                                        item.sendStatus.set(1);
                                        // Redraws the list so this row shows the downloading
                                        // placeholder while the new download runs.
                                        notifyDataSetChanged();

                                        IM.instance.downloadImg(item.msg.fileId);
                                    } else {
                                        // The image is downloaded, so the listener opens it with
                                        // the tapped view.
                                        mOnItemEventListener.onImageClick(layoutMsg, item);
                                    }
                                }
                            }
                        });
                break;
            case 3:
                RxView.clicks(layoutMsg)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new ResponseSubscriber<Void>() {
                            @Override
                            public void onNext(Void o) {
                                Toast.makeText(mContext, "暂不支持文件类型消息", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            default:
                break;
        }

        //绑定消息数据
        binding.setVariable(31, item);

        // Applies the bindings now, so the TextView already holds the bound text when links are
        // added to it.
        binding.executePendingBindings();
        if (item.msg.type == 0) {
            TextView tvMsg = (TextView) layoutMsg;
            // Messages from anyone other than IM.instance.userId get Theme.C5 links, and the
            // user's own messages get the T5_w colour.
            LinkManager.addStockLinkToTv(tvMsg, item.msg.from != IM.instance.userId ? Theme.C5 : Theme.getColor(R.color.T5_w));
            LinkManager.addURLLinkToTv(tvMsg, item.msg.from != IM.instance.userId ? Theme.C5 : Theme.getColor(R.color.T5_w));
        }
        if (layoutMsg != null) {
            // Re-measures the bubble after binding and link spans changed its content.
            layoutMsg.requestLayout();
        }

        Log.d(TAG, "convert: " + helper.getAdapterPosition());
    }


    /**
     * Callbacks to the hosting screen, invoked only from the click handlers set up in convert.
     */
    public interface OnItemEventListener {
        void onSendFailIconClick(MsgItem msgItem);

        void onImageClick(View imgView, MsgItem msgItem);
    }
}
