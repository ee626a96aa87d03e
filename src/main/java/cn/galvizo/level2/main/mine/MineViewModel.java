/*
 * Holds the account page's observable state and loads it. Four network calls (ads, red-envelope
 * count, daily sign-in and user home) run through compose with vmTag and deliver on the main
 * thread. Three of them write into observable fields that the layout binds to; the sign-in result
 * is handed to the fragment's SignResultListener instead. refreshUserInfo makes no request; it
 * turns the shared UserInfo singleton into display strings, membership flags and loginType. The
 * fragment reads authCode, canRenew and userHome, and writes titleBackground and showRedDot.
 */
package cn.galvizo.level2.main.mine;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.mine.pojo.SystemSignResult;
import cn.galvizo.level2.main.mine.pojo.UserHomeData;
import cn.galvizo.level2.main.news.adapter.NewsAdProvider;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.DataUtils;

import json.ClassResponseMapper;
import json.ComRespMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;

public class MineViewModel extends BaseViewModel {

    /**
     * True when the latest ad response left at least one ad in adList.
     */
    public ObservableBoolean hasAdData = new ObservableBoolean();

    /**
     * 0 for a guest, 1 for a phone user by the old check, 2 for any other login; it is set near
     * the end of refreshUserInfo.
     */
    public ObservableIntX loginType = new ObservableIntX();

    public ObservableField<String> avatarUrl = new ObservableField<>();

    public ObservableField<String> displayName = new ObservableField<>();

    public ObservableField<String> phoneText = new ObservableField<>();

    public ObservableField<Spanned> coinsText = new ObservableField<>();

    /**
     * Starts true and is recomputed on each refreshUserInfo.
     */
    public ObservableBoolean showLeaguerTip = new ObservableBoolean(true);

    public ObservableBoolean showRenewButton = new ObservableBoolean(false);

    public ObservableField<String> expireText = new ObservableField<>();

    public ObservableField<String> authName = new ObservableField<>();

    public ObservableField<String> cardIdText = new ObservableField<>();

    public ObservableField<String> levelText = new ObservableField<>();

    public ObservableField<Drawable> titleBackground = new ObservableField<>();

    public ObservableBoolean showRedDot = new ObservableBoolean(false);

    /**
     * Text of the last fetched count, kept even when hasRedEnvelope is false.
     */
    public ObservableField<String> redEnvelopeCount = new ObservableField<>("0");

    public ObservableBoolean hasRedEnvelope = new ObservableBoolean(false);

    /**
     * False only for an expired "dashi" card; it gates the fragment's tabLayout3 click.
     */
    public ObservableBoolean canRenew = new ObservableBoolean(true);

    public ObservableField<UserInfo> userInfo = new ObservableField<>(UserInfo.instance);

    public ObservableIntX fontSize = new ObservableIntX();

    /**
     * An empty string means there is no card; MineFrag uses emptiness to choose between a solid
     * and a scroll-faded title bar.
     */
    public ObservableField<String> authCode = new ObservableField<>("");

    /**
     * loadAds replaces this provider's datas in place.
     */
    public NewsAdProvider adList = new NewsAdProvider("account_ad");

    /**
     * Stays null until loadUserHome receives a non-null detail; the fragment's sign-in and
     * risk-evaluate handlers read it.
     */
    public ObservableField<UserHomeData> userHome = new ObservableField<>();

    /**
     * Set by the fragment; signIn calls it without a null check, so setSignListener must run
     * before signIn.
     */
    private MineFrag.SignResultListener signListener;

    public View.OnClickListener expireChargeListener = (v) -> {
        UBLogger.logEvent("mine_expire_user_charge");
        PayNavigator.openHuiyuanUrl();
    };

    public MineViewModel(@NonNull Application application) {
        super(application);
        // Transparent at start, so the title bar is invisible until the fragment computes a color.
        titleBackground.set(new ColorDrawable(0));
        fontSize.set(Theme.T8);

    }

    /**
     * Cuts a millisecond timestamp down to its calendar day in the default time zone by formatting
     * it as yyyyMMdd and parsing it back, then reformats it with DataUtils.FORMAT_yyMMdd.
     */
    private String formatDate(long time) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String t1 = sdf.format(time);
            date = sdf.parse(t1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String expire = DataUtils.FORMAT_yyMMdd.format(date);
        return expire;
    }

    /**
     * Posts the code "wdgg" and looks for the entry with the same code. The first match replaces
     * adList.datas, clearing it even when its own list is empty, and ends the loop. If nothing
     * matches, the previous ads stay. hasAdData and notifyDataChanged run in every case.
     */
    public void loadAds() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://api.example/message/advert/List")
                .addParam("codes", "wdgg")
                .post()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<ArrayList<CombineAdData>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<ArrayList<CombineAdData>>>() {
                    @Override
                    public void onNext(ComResp<ArrayList<CombineAdData>> res) {
                        ArrayList<CombineAdData> resultList = res.detail;
                        if (!ArrayUtils.isEmptyList(resultList)) {
                            for (int i = 0, size = resultList.size(); i < size; i++) {
                                CombineAdData data = resultList.get(i);
                                if ("wdgg".equals(data.code)) {
                                    adList.datas.clear();
                                    if (!ArrayUtils.isEmptyList(data.list)) {
                                        adList.datas.addAll(data.list);
                                    }
                                    break;
                                }
                            }
                        }
                        hasAdData.set(adList.datas.size() > 0);
                        adList.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * A count of zero or below hides the badge, and the text is updated either way: 3 gives
     * hasRedEnvelope true and the text "3". A null response or detail leaves both fields
     * unchanged.
     */
    public void loadRedEnvelopeCount() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://api.example/redbag/RedBagApi/NewRedbagCount")
                .get()
                .flatMap(new ComRespMapper<ComResp<Integer>>(new TypeToken<ComResp<Integer>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<Integer>>() {
                    @Override
                    public void onNext(ComResp<Integer> res) {
                        if (res != null && res.detail != null) {
                            int count = res.detail;
                            if (count <= 0) {
                                hasRedEnvelope.set(false);
                            } else {
                                hasRedEnvelope.set(true);
                            }
                            String countText = String.valueOf(count);
                            redEnvelopeCount.set(countText);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    //每日签到
    public void signIn() {
        // Sends the old-style guid; the parsed result goes straight to signListener, and
        // handleSignResult is what checks it for null.
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://mt.example/2pt/gold/DailyAttendance")
                .addParam("guid", YMUser.instance.getGuidOld())
                .get()
                .flatMap(new ClassResponseMapper<>(SystemSignResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<SystemSignResult>>() {

                    @Override
                    public void onNext(RxRequest<SystemSignResult> result) {
                        SystemSignResult res = result.getResult();
                        signListener.onSignResult(res);
                    }
                }));
    }

    /**
     * Only a non-null detail replaces userHome, so an empty response keeps the previous data.
     */
    public void loadUserHome() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://api.example/user/my/home")
                .get()
                .flatMap(new ComRespMapper<ComResp<UserHomeData>>(new TypeToken<ComResp<UserHomeData>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<UserHomeData>>() {
                    @Override
                    public void onNext(ComResp<UserHomeData> res) {
                        UserHomeData data = res.detail;
                        if (data == null) {
                            return;
                        }
                        userHome.set(data);
                    }
                }));
    }

    public void setSignListener(MineFrag.SignResultListener signListener) {
        this.signListener = signListener;
    }

    public void refreshUserInfo() {
        UserInfo info = UserInfo.instance;
        if (info.userCard != null) {
            // With a card, the expiry line depends on authCode: "dashi" gets the function wording,
            // "huiyuan" or "780220000" the membership wording, and any other code a plain expired
            // line.
            authCode.set(info.userCard.authCode);
            String endDate = formatDate(info.userCard.endTime);
            if (info.userCard.authCode.equals("dashi")) {
                expireText.set((info.userCard.isValid ? "功能将于" : "功能已于") + endDate + "到期");
            } else if (info.userCard.authCode.equals("huiyuan") || info.userCard.authCode.equals("780220000")) {
                expireText.set((info.userCard.isValid ? "会员将于" : "会员已于") + endDate + "到期");
            } else {
                expireText.set(info.userCard.authName + "已到期");
            }
            authName.set(info.userCard.authName);

            // Holders of a "dashi" card get the plain prefix, and others a prefix chosen by
            // DeviceInfo.isEnabled(). An invalid card replaces the whole text with an expired
            // message.
            String levelS = info.userCard.checkIsLeaguer("dashi") ? "您已开通" : (DeviceInfo.isEnabled() ? "您已开通加强版" : "您已开通经典版");
            levelS += info.userCard.authName;
            levelS = info.userCard.isValid ? levelS : "您的" + info.userCard.authName + "已过期";
            levelText.set(levelS);

            if (!TextUtils.isEmpty(info.userCard.cardNumber)) {
                // The label prefix also depends on "dashi"; an empty card number clears the field.
                String cardHead = info.userCard.checkIsLeaguer("dashi") ? "智盈ID:" : "会员号:";
                String cardStr = cardHead + info.userCard.cardNumber;
                cardIdText.set(cardStr);
            } else {
                cardIdText.set("");
            }

            // The renew button is always shown for "dashi" and otherwise only for a valid card.
            if (info.userCard.authCode.equals("dashi")) {
                showRenewButton.set(true);
            } else {
                showRenewButton.set(info.userCard.isValid);
            }

            canRenew.set(!info.userCard.authCode.equals("dashi") || info.userCard.isValid);
        } else {
            // Clearing authCode switches MineFrag to the solid title bar.
            authCode.set("");
        }

        //底部为了新的提示
        showLeaguerTip.set(loginType.get() != 2 || ((loginType.get() == 2) && (info.isPhoneUser || info.isEM())));

        // The old phone check comes before isGuest, so a user matching both gets 1.
        if (info.isPhoneUserForOldInterface()) {
            loginType.set(1);
        } else if (info.isGuest()) {
            loginType.set(0);
        } else {
            loginType.set(2);
        }

        if (!TextUtils.isEmpty(info.avatar)) {
            avatarUrl.set(info.avatar);
        } else {
            avatarUrl.set("");
        }

        displayName.set(info.displayName);
        if (!TextUtils.isEmpty(info.getPhoneNum())) {
            phoneText.set(String.format("已绑定：%s", info.getPhoneNum()));
        } else {
            phoneText.set("");
        }

        // Uses the same orange HTML coin label that handleSignResult writes after a sign-in.
        coinsText.set(Html.fromHtml(String.format("金币：<font color='#e57510'>%d</font>", UserInfo.instance.coins)));

        userInfo.set(info);
    }
}
