/*
 * Parses the response to a loadPageImages request. It decodes each Base64 page image and writes it
 * to a file whose name is built from the contract id and the page number. After a 3000 ms delay,
 * DelayedCallback reports to the TradeItem. skipStore decides what is reported: the path list
 * alone, or the contract after the paths have been stored on it. Parse failures and isOk false go
 * to item.onError, and an empty image list produces no callback.
 */
package app.agreement;

import android.content.Context;
import android.os.Bundle;

import com.galvizo.trade.main.TradeItem;
import com.galvizo.trade.network.company.RequestCallback;
import com.galvizo.trade.network.company.RequestParams;
import com.galvizo.trade.utils.Base64Codec;
import com.galvizo.trade.utils.ImageFileUtils;
import com.galvizo.trade.utils.UiHandler;

import app.trade.core.log.AppLog;
import app.trade.core.model.data.ContractList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PageImageCallback extends RequestCallback {
	final ContractList contract;
	final Context context;
	final boolean skipStore;
	final TradeItem item;

	PageImageCallback(ContractList contract, Context context, boolean skipStore, TradeItem item) {
		this.contract = contract;
		this.context = context;
		this.skipStore = skipStore;
		this.item = item;
	}

	@Override
	public void onStart(Bundle bundle) {
		AppLog.debug("ca", "onStart");
	}

	@Override
	public void onSuccess(Bundle bundle) {
		AppLog.debug("ca", "onSuccess----" + bundle);
		RequestParams requestParams = (RequestParams) bundle.getParcelable("param");
		if (requestParams == null) return;
		String responseData = new String(requestParams.responseBytes);
		AppLog.debug("ca", "responseData----" + responseData);
		try {
			JSONObject jsonObject = new JSONObject(responseData);
			// data is a string holding JSON, so it is parsed a second time into jsonObject2.
			String data = jsonObject.optString("data");
			JSONObject jsonObject2 = new JSONObject(data);
			if (jsonObject2.optBoolean("isOk")) {
				JSONObject jsonObject3 = jsonObject2.optJSONObject("images");
				JSONArray contractImages = jsonObject3.optJSONArray("list");
				// A missing or empty list produces no callback of any kind.
				if (contractImages != null && contractImages.length() > 0) {
					List<String> images = new ArrayList<>();
					for (int i = 0; i < contractImages.length(); i++) {
						JSONObject object = contractImages.optJSONObject(i);
						String imageBase64 = object.optString("imageBase64");
						int page = object.optInt("page");
						// The file key is the contract id, a hyphen and the page number. For
						// example, cid "C9" and page 2 give "C9-2".
						String path = ImageFileUtils.getImagePath(contract.getCid() + "-" + page, context);
						AppLog.debug("zja", "path===" + path);
						images.add(path);
						// Base64 flag 0 is the default decoding mode. Each file is written after
						// its path has been added to the list.
						ImageFileUtils.writeBytes(path, Base64Codec.decode(imageBase64, 0));
					}
					if (!skipStore) {
						// Storing the paths lets DelayedCallback pass the whole contract when
						// skipStore is false.
						contract.setImages(images);
					}
					UiHandler handler = new UiHandler();
					// The report is posted through UiHandler 3000 ms after the files are written.
					// DelayedCallback reads skipStore, item and contract from this object.
					handler.postDelayed(new DelayedCallback(this, images), 3000);
				}
			} else {
				// When isOk is false, the message is read from the outer object, not from data,
				// and a missing message is sent as "".
				String msg = jsonObject.optString("message");
				item.onError(msg + "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			item.onError("网络异常，请稍候再试！");
		}
	}

	@Override
	public void onFinish(Bundle bundle) {
		AppLog.debug("ca", "onFinish");
	}

	@Override
	public void onError(Bundle bundle) {
		AppLog.debug("ca", "onError----" + bundle);
		RequestParams requestParams = (RequestParams) bundle.getParcelable("param");
		// With no parcel or no response bytes, the generic network message is reported.
		if (requestParams == null || requestParams.responseBytes == null) {
			item.onError("网络异常，请稍候再试！");
			return;
		}
		String responseData = new String(requestParams.responseBytes);
		AppLog.debug("ca", "responseData----" + responseData);
		try {
			JSONObject jsonObject = new JSONObject(responseData);
			// A JSON body whose success is true leads to no callback on this error path.
			if (!jsonObject.optBoolean("success")) {
				String msg = jsonObject.optString("message");
				item.onError(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			item.onError("网络异常，请稍候再试！");
		}
	}
}
