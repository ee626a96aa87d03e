/*
 * Process-wide holder for VOD state: the access response, the login parameters and the current
 * VodConf, created on the first getIns call.
 */
package com.gensee.common;

import com.gensee.entity.AccVodResEntity;
import com.gensee.entity.VodParam;
import com.gensee.vod.media.VodConf;

import java.util.ArrayList;
import java.util.List;

/**   
 * 类描述：VOD的配置信息
 */
public class VodConfig {
	private static VodConfig ins;
	private AccVodResEntity accVodResEntity;
	private VodParam loginVodEntity;
	private List<VodConf> vodConfs;
	private VodConfig(){
		
	}
	
	public static VodConfig getIns(){
		if (ins == null) {
			ins = new VodConfig();
		}
		return ins;
	}
	
	public AccVodResEntity getAccVodResEntity() {
		return accVodResEntity;
	}
	public void setAccVodResEntity(AccVodResEntity accVodResEntity) {
		this.accVodResEntity = accVodResEntity;
	}
	public VodParam getLoginVodEntity() {
		return loginVodEntity;
	}
	public void setLoginVodEntity(VodParam loginParam) {
		this.loginVodEntity = loginParam;
	}
	
	/**
	 * Keeps at most one conf: the list is cleared before each add, so the newest conf replaces any
	 * earlier one. Null is refused with false.
	 */
	public boolean addVodConf(VodConf vodConf) {
		if (null == vodConf) {
			return false;
		}
		
		List<VodConf> confs = vodConfs;
		if (null == confs) {
			confs = new ArrayList<VodConf>(1);
			vodConfs = confs;
		}
		
		synchronized(confs){
			confs.clear();
			return confs.add(vodConf);
		}
	}
	
	/**
	 * vodId is not consulted; the single stored conf is returned, or null when none is stored.
	 */
	public VodConf getVodConf(String vodId) {
		List<VodConf> confs = vodConfs;
		if (null == confs) {
			return null;
		}
		
		synchronized(confs){
			if (confs.size() <= 0) {
				return null;
			}
			return confs.get(0);
		}
	}
	
	public void clear() {
		
		
	}
	
	/**
	 * Setting the list to null makes the next addVodConf create a fresh list.
	 */
	public void clearVod() {
		if (null == vodConfs) {
			return;
		}
		synchronized (vodConfs) {
			vodConfs.clear();
			vodConfs = null;	
		}
	}
}
