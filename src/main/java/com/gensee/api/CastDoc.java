/*
 * Receives keep-alive message batches and turns document messages into pages shown on a registered
 * IDocHolder. "page" messages are parsed into PduPage entries that are kept in a shared cache.
 * "fetchPage" messages pick cached pages by doc and page id. Showing a page notifies the holder
 * and, if the page is not yet prepared, downloads its content over HTTP, then asks the holder to
 * refresh when that page is the current one. The cache list is also the lock for every access to
 * it.
 */
package com.gensee.api;

import com.gensee.common.ReceiveConfig;
import com.gensee.entity.BaseMsg;
import com.gensee.entity.FetchPageMsg;
import com.gensee.entity.PageMsg;
import com.gensee.net.AbsHttpAction;
import com.gensee.net.IHttpHandler;
import com.gensee.net.IKeepLiveListener;
import com.gensee.view.IDocHolder;
import com.gensee.vodpdu.PduPage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CastDoc implements IKeepLiveListener{
	/**
	 * Shared instance used by ReceiveCast; newInstance returns a separate object with its own
	 * cache and holder.
	 */
	private static CastDoc instance = new CastDoc();
	List<PduPage> pduPages = new ArrayList<PduPage>();
	private IDocHolder mDocHolder;
	/**
	 * Last fetchPage message received; showPageOnFetch matches cached pages against its doc id and
	 * page id.
	 */
	private FetchPageMsg fetchMsg;

	private CastDoc() {
	}

	protected static CastDoc newInstance() {
		return new CastDoc();
	}

	protected static CastDoc getInstance() {
		return instance;
	}

	protected void setDocHolder(IDocHolder docHolder) {
		mDocHolder = docHolder;
	}


	@Override
	public void onMsgs(List<BaseMsg> msgs) {
		if (null == msgs) {
			return;
		}

		for (BaseMsg baseMsg : msgs) {
			if (null == baseMsg) {
				continue;
			}

			String type = baseMsg.getType();
			if ("fetchPage".equals(type)) {
				fetchMsg = (FetchPageMsg) baseMsg;
				showPageOnFetch();
				continue;
			}

			if ("page".equals(type)) {
				onPage(baseMsg);
			}
		}
	}

	private void showPageOnFetch() {
		synchronized (pduPages) {
			// With no fetch target the first cached page is shown; an empty cache shows nothing.
			if (null == fetchMsg && pduPages.size() > 0) {
				showPage(pduPages.get(0));
				return;
			}
			// Every cached page whose doc id and page id both match is shown, not only the first
			// one found.
			for(PduPage pdu: pduPages) {
				if (pdu.getDocId() != fetchMsg.getDocId()) {
					continue;
				}
				
				if (pdu.getPageId() != fetchMsg.getPageId()) {
					continue;
				}
				showPage(pdu);
			}
		}
	}
	private void showPage(final PduPage tmpPage) {
		if (null == tmpPage) {
			return;
		}
		// The holder is told about the page only when it is not already showing it.
		if (null != mDocHolder && !mDocHolder.isShowPage(tmpPage)) {
			mDocHolder.onPage(tmpPage);
		}
		if (!tmpPage.isPrepare()) {
			AbsHttpAction.getStream(tmpPage.getLinkUrl(),
					new IHttpHandler.StreamResponse() {
						@Override
						public void onRes(InputStream ins) {
							// The second argument is true only when a holder is set and is not
							// showing this page; a page that is showing gets onUpdate(true) after
							// its content is loaded.
							tmpPage.onContent(ins, null != mDocHolder
									&& !mDocHolder.isShowPage(tmpPage));
							if (null != mDocHolder
									&& mDocHolder.isShowPage(tmpPage)) {
								mDocHolder.onUpdate(true);
							}
						}

						@Override
						public void onConnectError(int code, String msg) {
						}
					});
		}
	}
	
	/**
	 * Content is expected as "<docId>_<pageId>.<ext>". For example, "12_3.png" gives doc 12, page
	 * 3, and matches a cached page by the prefix "12_3.".
	 */
	private void onPage(BaseMsg msg) {
		PageMsg pageMsg = (PageMsg) msg;
		String content = pageMsg.getContent();
		if (null == content || !content.contains(".") || !content.contains("_")) {
			return;
		}
		
		PduPage tmpPage = null;
		synchronized (pduPages) {
			for (PduPage page : pduPages) {
				if (!content.startsWith(page.getDocId() + "_"
						+ page.getPageId() + ".")) {
					continue;
				}
				tmpPage = page;
				break;
			}
		}
		if (null == tmpPage) {
			int s = content.indexOf("_");
			String docId = content.substring(0, s);
			String pageId = content.substring(s + 1, content.indexOf("."));
			tmpPage = new PduPage();
			tmpPage.setDocId(Long.valueOf(docId));
			tmpPage.setPageId(Long.valueOf(pageId));
			tmpPage.setImgWidth(pageMsg.getWidth());
			tmpPage.setImgHeight(pageMsg.getHeight());
			
			if (null == ReceiveConfig.getIns().getJoinResEntity()) {
				return;
			}
			String streamUrl = ReceiveConfig.getIns().getJoinResEntity().getStreamUrl();
			int len = streamUrl.indexOf("record");
			String mdir = streamUrl.substring(0, len);
			if (null == ReceiveConfig.getIns().getAlbResEntity().getConnectsvr()){
				return;
			}
			tmpPage.setLinkUrl("http://" + ReceiveConfig.getIns().getAlbResEntity().getConnectsvr() + mdir + content);
			synchronized (pduPages) {
				pduPages.add(tmpPage);
			}
		}
		showPage(tmpPage);
	}
	
	public void clear(){
		synchronized (pduPages) {
			pduPages.clear();
		}
		// Later pages are still cached and downloaded, but no holder is notified until
		// setDocHolder runs again.
		mDocHolder = null;
	}

}
