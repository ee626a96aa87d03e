/*
 * Static helpers that work on the document and vote lists of a VodConf. getPage and checkVote
 * match a playback time in milliseconds against those lists, using VodConf.CHECK_TIME_MS as the
 * tolerance. The download methods build each URL as the root address followed by the page link,
 * fetch it asynchronously, and pass the stream to PduPage.onPageContent. When the holder reports
 * the page as shown, the handler gets a message, so the handler must be non-null whenever a shown
 * page can arrive.
 */
package com.gensee.vod;

import android.os.Handler;

import com.gensee.entity.VoteMsg;
import com.gensee.net.IHttpHandler;
import com.gensee.net.VodHttpAction;
import com.gensee.utils.GenseeLog;
import com.gensee.view.IDocHolder;
import com.gensee.vod.media.VodConf;
import com.gensee.vodpdu.PduDoc;
import com.gensee.vodpdu.PduPage;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * 点播相关的业务逻辑类
 * 
 */
public class VodLogic {
	private static final String TAG = "VodLogic";

	/**
	 * Scans docs in list order and returns the first doc whose timestamp is at most timestamp +
	 * 500 and that has a page covering timestamp, paired with the doc's name. At 1000, a doc
	 * stamped 1400 is searched and one stamped 1600 is skipped. A null conf, a null list or no
	 * match gives null.
	 */
	public static VodConf.DPInfo getPage(int timestamp, VodConf vodDPage) {
		VodConf.DPInfo withDocname = null;
		if (null == vodDPage) {
			return null;
		}

		List<PduDoc> docs = vodDPage.getDocs();

		if (null == docs) {
			return null;
		}

		for (PduDoc doc : docs) {
			if (null != doc) {
				if (timestamp + VodConf.CHECK_TIME_MS >= doc.getTimestamp()) {
					PduPage page = checkPage(timestamp, doc);
					if (null != page) {
						//找到对应的doc
						withDocname = new VodConf.DPInfo(doc.getDocName(), page);
						return withDocname;
					}
				}
			}
		}

		return null;
	}

	/**
	 * 检查文档集合中符合时间的page
	 * 
	 * @param timestamp
	 * @param doc
	 * @return
	 */
	private static PduPage checkPage(int timestamp, PduDoc doc) {
		if (null == doc) {
			return null;
		}

		if (null == doc.getPages()) {
			return null;
		}

		for (PduPage page : doc.getPages()) {
			if (isCurrentPage(timestamp, page)) {
				return page;
			}
		}
		return null;
	}

	private static boolean isCurrentPage(int timestamp, PduPage page) {
		if (null != page) {
			// Both bounds are inclusive: a page from 1000 to 2000 matches at exactly 1000 and at
			// exactly 2000, so at a shared boundary the page listed first in checkPage's loop
			// wins.
			return (page.getStopTs() >= timestamp && timestamp >= page
					.getStartTs());
		}

		return false;
	}

	/**
	 * 下载第一个文档的第一页
	 * @param vodDPage
	 * @param docHolder
	 * @param handler
	 */
	public static void downLoadFirPage(VodConf vodDPage, final IDocHolder docHolder,
			final Handler handler) {
		GenseeLog.d(TAG, "down firPre");
		if (null == vodDPage) {
			return;
		}

		List<PduDoc> docs = vodDPage.getDocs();

		if (null == docs || docs.size() <= 0) {
			return;
		}

		// Only the first document is tried; if it is null, the call ends instead of moving to the
		// next document.
		PduDoc doc = docs.get(0);
		if (null == doc) {
			return;
		}

		List<PduPage> pages = doc.getPages();
		if (null == pages || pages.size() <= 0) {
			return;
		}

		downLoadPage(vodDPage, pages.get(0), docHolder, handler);
	}

	/**
	 * 下一页
	 * @param vodDPage
	 * @param current 当前page
	 * @param docHolder
	 * @param handler
	 */
	public static void downNextPage(VodConf vodDPage, PduPage current,
			IDocHolder docHolder, Handler handler) {

		if (null == vodDPage || null == current) {
			return;
		}

		List<PduDoc> docs = vodDPage.getDocs();
		if (null == docs || docs.size() <= 0) {
			return;
		}

		// isFind means current was the last page of a document, so the first page of the next
		// non-null document is wanted; isDown means a page to fetch has been chosen.
		boolean isFind = false;
		boolean isDown = false;
		PduPage downPage = null;
		for (PduDoc doc : docs) {
			if (null == doc) {
				continue;
			}
			if (!isFind) {
				List<PduPage> pages = doc.getPages();
				if (null == pages || pages.size() <= 0) {
					continue;
				}

				int index = pages.indexOf(current);
				int size = pages.size();
				// With pages [a, b, c] and current b, index 1 is below size - 1 = 2, so c is
				// fetched. With current c, index 2 equals size - 1, so the next document is used.
				// A document not holding current gives -1 and is passed over.
				if (index >= 0 && index < size - 1) {
					downPage = pages.get(index + 1);
					isDown = true;
					break;
				} else if (index == size - 1) {
					isFind = true;
				}
			} else {
				// Only the next non-null document is tried; if it has no pages, the search stops
				// rather than skipping ahead.
				List<PduPage> pages = doc.getPages();
				if (null == pages || pages.size() <= 0) {
					break;
				}

				downPage = pages.get(0);
				isDown = true;
				break;
			}
		}

		// Nothing is fetched when current is not found or is the last page of the last document.
		if (isDown) {
			downLoadPage(vodDPage, downPage, docHolder, handler);
		}

	}

	/**
	 * 下载 page 到本地
	 * @param vodDPage
	 * @param page
	 */
	public static void downLoadPage(final VodConf vodDPage,
			final PduPage page, final IDocHolder docHolder,
			final Handler handler) {

		if (null == vodDPage || null == page) {
			return;
		}

		if (page.isPrepare()) {
			GenseeLog.w("this page " + page.getDocId() + " - "
					+ page.getPageId() + " is ok");
			return;
		}

		String url = vodDPage.getRootAddr() + page.getLinkUrl();
		VodHttpAction.getStream(url, new IHttpHandler.StreamResponse() {

			@Override
			public void onRes(InputStream is) {
				GenseeLog.d(TAG, "down page res " + page.getPageId());

				// When there is no holder, or the holder does not show this page, the content is
				// stored with the flag true and no message is sent.
				if (null != docHolder && docHolder.isShowPage(page)) {
					PduPage.onPageContent(is, page, false);
					handler.sendEmptyMessage(4);
				} else {
					PduPage.onPageContent(is, page, true);
				}

			}

			@Override
			public void onConnectError(int code, String error) {

			}
		});
	}

	/**
	 * 下载所有的动态文档
	 * 
	 * @param vodDPage
	 */
	public static void downLoadPages(final VodConf vodDPage,
			final IDocHolder docHolder, final Handler handler) {

		if (null == vodDPage) {
			return;
		}

		List<PduDoc> docs = vodDPage.getDocs();
		if (null == docs) {
			return;
		}

		// One request starts for each unprepared page across all documents, without waiting, so
		// responses may finish in any order.
		for (PduDoc doc : docs) {
			if (null == doc) {
				continue;
			}

			List<PduPage> pages = doc.getPages();
			if (null == pages) {
				continue;
			}

			for (final PduPage p : pages) {
				if(null == p) {
					continue;
				}
				
				if (p.isPrepare()) {
					continue;
				}

				String rootAddr = vodDPage.getRootAddr() + p.getLinkUrl();
				VodHttpAction.getStream(rootAddr, new IHttpHandler.StreamResponse() {

					@Override
					public void onRes(InputStream is) {
						if (null != docHolder && docHolder.isShowPage(p)) {
							PduPage.onPageContent(is, p, false);
							handler.sendEmptyMessage(4);
						} else {
							PduPage.onPageContent(is, p, true);
						}
					}

					@Override
					public void onConnectError(int code, String error) {

					}
				});
			}
		}
	}
	
	/**
	 * Returns the first vote in the half-open window [timestamp - 500, timestamp + 500). For 2000,
	 * a vote at 1500 matches and one at 2500 does not.
	 */
	public static VoteMsg checkVote(int timestamp, VodConf vodDPage) {
		if (null == vodDPage) {
			return null;
		}

		List<VoteMsg> voteMsgs = vodDPage.getVoteMsgs();

		if (null == voteMsgs || voteMsgs.size() <= 0) {
			return null;
		}

		for (VoteMsg vote : voteMsgs) {
			if(null == vote) {
				continue;
			}
			
			if (vote.getTimestamp() < timestamp + VodConf.CHECK_TIME_MS
					&& vote.getTimestamp() >= timestamp - VodConf.CHECK_TIME_MS) {
				return vote;
			}
		}

		return null;
	}
}
