/*
 * Adds an int id to WgAudioPlayer.PlayParams and returns a fixed URL from the getUrl override.
 */
package cn.galvizo.askstock.data;

import cn.galvizo.WgAudioPlayer;

/**语音播放的参数
 * */
public class WgPlayParams extends WgAudioPlayer.PlayParams{
	private int id;
	private String url;
	public WgPlayParams(int id, String url){
		this.id = id;
		this.url = url;
	}
	@Override
	public String getUrl() {
		return url;
	}
	
	public int getId(){
		return id;
	}
}
