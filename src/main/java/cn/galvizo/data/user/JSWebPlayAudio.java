/*
 * Starts audio from a URL under an id and stops it by that id.
 */
package cn.galvizo.data.user;

/**
 * 音频播放接口
 */
public interface JSWebPlayAudio {

    void startPlay(String id, String url);

    void stopPlay(String id);
}
