/*
 * Brings the local stock code table up to date from the server. startUpdate reads the stored
 * version on a computation thread, requestUpdate sends it, and parseUpdateResponse decodes the
 * reply and passes the changed entries to applyUpdateList. applyUpdateList edits stocklist and
 * stores the new version in one transaction. The localVersion field carries the version along this
 * path and moves forward only after the write is marked successful, so a failed run leaves the
 * stored version as it was and the next run asks from that same version.
 */
package cn.galvizo.codetable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.sky.libs.network.ResultStatus;
import cn.galvizo.sky.libs.network.RxRequest;

import cn.galvizo.sky.libs.utils.PinyinUtils;

import cn.galvizo.utils.AppConfig;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import data.DataUtils;

import java.util.Vector;

import protocol.FundFlowRequestCode;

import nano.BaseResponse;
import nano.CodeListUpdateRequest;
import nano.CodeListUpdateResponse;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CodeTableUpdater {
    private Context context;
    /**
     * Version read by loadLocalVersion and sent as the last known version; 0 until it has been
     * read.
     */
    private int localVersion;

    public CodeTableUpdater(Context context) {
        this.context = context;
    }

    /**
     * Creates the helper on first use and emits the database version, keeping it in localVersion
     * as well because requestUpdate reads the field.
     */
    private void loadLocalVersion(Subscriber subscriber) {
        DbManager.init(context);
        localVersion = DbManager.getInstance().getSQLiteDBHelper().getDbVersion();
        subscriber.onNext(localVersion);
    }

    /**
     * The emitted value is ignored; requestUpdate uses the field that was set just before the
     * emit.
     */
    private void onVersionLoaded(Object localVersion) {
        requestUpdate();
    }

    /**
     * Runs on the computation scheduler. The outer response's result code 0 means success, and its
     * detail holds the encoded update list; any other code is returned with its message. An empty
     * update list applies nothing, so the stored version stays as it was even if finalVersion
     * differs. A body that fails to parse becomes code -1.
     */
    private ResultStatus parseUpdateResponse(RxRequest request) {
        byte[] body = request.getBody();

        ResultStatus resultStatus = new ResultStatus();

        try {
            BaseResponse.Base_Response respond =
                    BaseResponse.Base_Response.parseFrom(body);
            if (respond.result.getCode() == 0) {
                CodeListUpdateResponse.CodeListUpdate_Response res =
                        CodeListUpdateResponse.CodeListUpdate_Response.parseFrom(respond.detail.getValue());
                int finalVersion = res.getFinalVersion();
                CodeListUpdateResponse.CodeListUpdate_Response.CodeList[] codeLists = res.updateList;
                if (codeLists.length > 0) {
                    applyUpdateList(codeLists, finalVersion);
                }

                resultStatus.code = 0;
            } else {
                resultStatus.code = respond.result.getCode();
                resultStatus.message = respond.result.getMsg();
            }
        } catch (InvalidProtocolBufferNanoException e2) {
            resultStatus.code = -1;
            resultStatus.message = "码表pb包解析失败";
        }


        return resultStatus;
    }

    private void requestUpdate() {
        // With a stored version of 0 no request is sent and the table is left unchanged.
        if (localVersion == 0) {
            return;
        }

        RxRequest request = new RxRequest();

        CodeListUpdateRequest.CodeListUpdate_Request requestTest = new CodeListUpdateRequest.CodeListUpdate_Request();
        requestTest.setLastVersion(localVersion);
        requestTest.setSizeLimit(99999);

        request.setProtocolId(FundFlowRequestCode.CODE_TABLE_UPDATE);
        request.setProtobufBody(requestTest);
        request.setContentType("application/x-protobuf-v3");

        // The map step parses the reply and writes the database on the computation scheduler, so
        // the table has already changed when the subscriber sees the result. The subscriber does
        // nothing with that result, and errors go to ResponseSubscriber's own handling.
        NetConfig.send(request, System.currentTimeMillis() + "")
                .observeOn(Schedulers.computation())
                .map(rsp -> parseUpdateResponse(rsp))
                .observeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<ResultStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResultStatus resultStatus) {

                        return;
                    }
                });
    }

    /**
     * Sorts entries by flag: -1 queues the goodid for deletion, 1 builds a full record to insert
     * or replace, and any other flag is skipped. The pinyin key is the name's variants joined by
     * commas, followed by the lower-cased code unless exchange is 0 and DataUtils.isCategory
     * accepts the category with 4096L. For example, variants {"gp","gupiao"} and code "SZ01" give
     * "gp,gupiao,sz01"; an empty variants array would make the key begin with the comma.
     */
    private void applyUpdateList(CodeListUpdateResponse.CodeListUpdate_Response.CodeList[] codeLists, int version) {
        Vector<StockListDbHelper.StockRecord> deleteStockVector = new Vector<StockListDbHelper.StockRecord>();
        Vector<StockListDbHelper.StockRecord> addStockVector = new Vector<StockListDbHelper.StockRecord>();

        for (CodeListUpdateResponse.CodeListUpdate_Response.CodeList item : codeLists) {
            if (item.getFlag() == -1) {
                StockListDbHelper.StockRecord sr = new StockListDbHelper.StockRecord();
                sr.goodId = item.getStockCode();
                deleteStockVector.add(sr);
            } else if (item.getFlag() == 1) {
                StockListDbHelper.StockRecord sr = new StockListDbHelper.StockRecord();
                String[] variants = PinyinUtils.getVariants(item.getStockName());
                StringBuilder builder = new StringBuilder();
                for (int n = 0, nLen = variants.length; n < nLen; n++) {
                    if (n == nLen - 1) {
                        builder.append(variants[n]);
                    } else {
                        builder.append(variants[n]).append(",");
                    }
                }
                sr.name = item.getStockName();
                sr.formatName = CodeTableUtils.normalizeName(item.getStockName());
                sr.goodId = item.getStockCode();
                sr.code = item.getCodeName();
                sr.exchange = item.getExchange();
                sr.category = item.getCategory();
                sr.version = item.getVersion();
                String pyKey = builder.toString();
                boolean omitCodeSuffix = item.getExchange() == 0 && DataUtils.isCategory(sr.category, 4096L);
                if (!omitCodeSuffix && !TextUtils.isEmpty(sr.code)) {
                    pyKey += "," + sr.code.toLowerCase();
                }
                sr.pinyin = pyKey;
                sr.tradeSession = item.getTradeSession();
                sr.weight = CodeTableUtils.getMarketType(item.getExchange(), item.getCategory());
                addStockVector.add(sr);
            }
        }

        SQLiteDatabase db = null;
        try {
            db = DbManager.getInstance()
                    .getSQLiteDBHelper().getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If no writable database can be opened, nothing is written and localVersion keeps its
        // value.
        if (db == null) {
            return;
        }

        // Deletes run before inserts, so an id present in both lists ends up with the new row. The
        // version is set in the same transaction, so rows and version commit or roll back
        // together.
        // The helper's lock is taken before the transaction, as its synchronized readers take it
        // before they wait for the connection that the transaction holds.
        synchronized (DbManager.getInstance().getSQLiteDBHelper()) {
            db.beginTransaction();
            try {
                DbManager.getInstance()
                        .getSQLiteDBHelper().deleteStocks(db, deleteStockVector);

                DbManager.getInstance()
                        .getSQLiteDBHelper().insertStocks(db, addStockVector);

                AppConfig.log("codem", "delete:" + deleteStockVector.size());
                AppConfig.log("codem", "add:" + addStockVector.size());

                db.setVersion(version);
                db.setTransactionSuccessful();

                localVersion = version;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();

            }
        }
    }


    /**
     * Returns at once; the version read, the request and the database write all happen on
     * background schedulers.
     */
    public void startUpdate() {
        Observable
                .create(subscriber -> loadLocalVersion((Subscriber) subscriber))
                .subscribeOn(Schedulers.computation())
                .subscribe(o -> onVersionLoaded(o));
    }

}
