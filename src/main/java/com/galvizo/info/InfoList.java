package com.galvizo.info;

/**
 * An info block that is a pageable list: the newest date it holds and the address of the next page
 * of a group (null when there is none).
 */
public interface InfoList {
	String getMaxDate();

	String getPdUrlForGroup(int group);
}
