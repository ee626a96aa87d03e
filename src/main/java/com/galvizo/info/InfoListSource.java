package com.galvizo.info;

/**
 * An info block whose list pages on from the reply: the newest date it holds and the address of the
 * next page of a group (null when there is none).
 */
public interface InfoListSource {
	String getMaxDate();

	String getPdUrlForGroup(int group);
}
