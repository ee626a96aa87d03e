/*
 * Holds the settings of one playback session, along with its documents, votes, multi-record
 * segments and drawing annotations. setAnnos also gives each page the annotations that fall in its
 * time span, so setDocs must be called first; otherwise distributionAnno returns early and pages
 * get none. Equality and hash use only id. getDocment offers the documents wrapped as Docment
 * objects.
 */
package com.gensee.vod.media;

import com.gensee.entity.VoteMsg;
import com.gensee.vodpdu.AbsAnno;
import com.gensee.vodpdu.Docment;
import com.gensee.vodpdu.PduDoc;
import com.gensee.vodpdu.PduPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点播的配置文件类
 * 
 */
public class VodConf implements Serializable{
	/**
	 * Tolerance in milliseconds that VodLogic uses when matching a playback time to a document or
	 * a vote.
	 */
	public static final int  CHECK_TIME_MS = 500;

	public VodConf() {
		
	}

	/**
	 * 本次点播的根地址
	 */
	private String rootAddr;

	public String getRootAddr() {
		return rootAddr;
	}

	public void setRootAddr(String rootAddr) {
		this.rootAddr = rootAddr;
	}

	/**
	 * 本次点播的绘画地址
	 */
	private String annofile;

	/**
	 * 点播版本号
	 */
	private byte ver = 0;

	/**
	 * 点播声音的编码格式
	 */
	private int audiocodec;

	/**
	 * 点播时看的视频的宽度
	 */
	private short videowidth;
	/**
	 * 点播时看的视频的高度
	 */
	private short videoheight;
	/**
	 * 点播时看的视频是否存在
	 */
	private boolean isNovideo = false;
	/**
	 * 点播的时候看的视频的码率
	 */
	private float kbps;
	/**
	 * 点播的标识，是否是网络存在
	 */
	private int storage;
	/**
	 * 点播基线里面的最大值
	 */
	private String endTime;
	/**
	 * 点播基线里面的最小值
	 */
	private String starTtime;
	/**
	 * 点播的视频的时长
	 */
	private long duration;
	/**
	 * 点播ID
	 */
	private String id;
	/**
	 * 点播的问题名称
	 */
	private String name;

	/**
	 * 本次点播的HLS的视频地址
	 */
	private String hls;
	/**
	 * 本次点播的HLS的音频的地址
	 */
	private String hlsAudio;
	/**
	 * 每次点播的文档
	 */
	private List<PduDoc> docs;

	/**
	 * 点播的多次点播的集合
	 */
	private List<VodMultiRecord> multiRecords;

	// 点播中的问卷
	private List<VoteMsg> voteMsgs;

	/**
	 * The full annotation list as last passed to setAnnos; distributionAnno splits it across the
	 * pages.
	 */
	private List<AbsAnno> annos;

	public String getAnnofile() {
		return annofile;
	}

	public void setAnnofile(String annofile) {
		this.annofile = annofile;
	}

	public byte getVer() {
		return ver;
	}

	public void setVer(byte ver) {
		this.ver = ver;
	}

	public int getAudiocodec() {
		return audiocodec;
	}

	public void setAudiocodec(int audiocodec) {
		this.audiocodec = audiocodec;
	}

	public short getVideowidth() {
		return videowidth;
	}

	public void setVideowidth(short videowidth) {
		this.videowidth = videowidth;
	}

	public short getVideoheight() {
		return videoheight;
	}

	public void setVideoheight(short videoheight) {
		this.videoheight = videoheight;
	}

	public boolean isNovideo() {
		return isNovideo;
	}

	public void setNovideo(boolean isNovideo) {
		this.isNovideo = isNovideo;
	}

	public float getKbps() {
		return kbps;
	}

	public void setKbps(float kbps) {
		this.kbps = kbps;
	}

	public int getStorage() {
		return storage;
	}

	public void setStorage(int storage) {
		this.storage = storage;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStarTtime() {
		return starTtime;
	}

	public void setStarTtime(String starTtime) {
		this.starTtime = starTtime;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PduDoc> getDocs() {
		return docs;
	}
	
	/**
	 * Builds a new list on every call, with one Docment per entry of docs in the same order.
	 * Returns null, not an empty list, when docs is null or empty.
	 */
	public List<Docment> getDocment() {
		if(null == docs || docs.size() <= 0) {
			return null;
		}
		
		List<Docment> dList = new ArrayList<Docment>();
		for(PduDoc doc : docs) {
			dList.add(new Docment(doc));
		}
		
		return dList;
	}

	public void setDocs(List<PduDoc> docs) {
		this.docs = docs;
	}

	public List<VodMultiRecord> getMultiRecords() {
		return multiRecords;
	}

	public void setMultiRecords(List<VodMultiRecord> multiRecords) {
		this.multiRecords = multiRecords;
	}

	public List<VoteMsg> getVoteMsgs() {
		return voteMsgs;
	}

	public void setVoteMsgs(List<VoteMsg> voteMsgs) {
		this.voteMsgs = voteMsgs;
	}

	public List<AbsAnno> getAnnos() {
		return annos;
	}

	public void setAnnos(List<AbsAnno> annos) {
		this.annos = annos;
		// Runs on every call, so each page is rebuilt from the whole list. annos must be non-null
		// whenever docs holds a page.
		distributionAnno(annos);
	}

	/**
	 * 分发绘画
	 * 
	 * @param annos
	 */
	private void distributionAnno(List<AbsAnno> annos) {
		if (null == docs) {
			return;
		}

		for (PduDoc doc : docs) {
			if (null == doc) {
				continue;
			}

			if (null == doc.getPages()) {
				continue;
			}

			for (PduPage page : doc.getPages()) {
				if (null == page) {
					continue;
				}

				long pstartTs = page.getStartTs();
				long pstopTs = page.getStopTs();

				int len = annos.size();
				
				List<AbsAnno> vods = new ArrayList<AbsAnno>();
				for (int i = 0; i < len; i++) {
					AbsAnno anno = annos.get(i);
					if (null == anno) {
						continue;
					}
					long timestamp = anno.getTimestamp();
					// The span is half-open. For a page from 1000 to 2000, annotations at 1000 and
					// 1999 are kept and one at 2000 is not. If spans overlap, the same annotation
					// is added to each matching page.
					if (timestamp >= pstartTs
							&& timestamp < pstopTs) {
						vods.add(anno);
					}
				}

				// Every page receives a fresh list, which is empty when nothing falls in its span,
				// replacing what it held before.
				page.setVodAnnos(vods);
			}
		}
	}

	public String getHls() {
		return hls;
	}

	public void setHls(String hls) {
		this.hls = hls;
	}

	public String getHlsAudio() {
		return hlsAudio;
	}

	public void setHlsAudio(String hlsAudio) {
		this.hlsAudio = hlsAudio;
	}
	
	@Override
	public String toString() {
		// annos and voteMsgs are left out of this text.
		return "VodConf [rootAddr = " + rootAddr + " annofile=" + annofile + ", ver=" + ver + ", audiocodec=" + audiocodec
				+ ", videowidth=" + videowidth + ", videoheight=" + videoheight + ", isNovideo=" + isNovideo
				+ ", kbps=" + kbps + ", storage=" + storage + ", endTime=" + endTime + ", starTtime=" + starTtime
				+ ", duration=" + duration + ", id=" + id + ", name=" + name + ", hls=" + hls + ", hlsAudio="
				+ hlsAudio + ", docs=" + docs + ", multiRecords=" + multiRecords + "]";
	}

	/**
	 * A fixed value, so Java serialization does not derive one from the class shape.
	 */
	private static final long serialVersionUID = 1362383541871825691L;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only id counts, matching equals, so confs with the same id, or both with null ids, are
		// equal whatever else differs. A null id gives 31 * 1 + 0 = 31.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VodConf other = (VodConf) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	/**
	 * Result of VodLogic.getPage: the matched page and the name of the document it came from.
	 */
	public static class DPInfo {
		private String docName;
		private PduPage page;
		
		public DPInfo() {
			
		}
		
		public DPInfo(String docName, PduPage page) {
			this.docName = docName;
			this.page = page;
		}

		public String getDocName() {
			return docName;
		}

		public void setDocName(String docName) {
			this.docName = docName;
		}

		public PduPage getPage() {
			return page;
		}

		public void setPage(PduPage page) {
			this.page = page;
		}
		
		@Override
		public String toString() {
			return "DPInfo [docName=" + docName + ", page=" + page + "]";
		}
	}
}
