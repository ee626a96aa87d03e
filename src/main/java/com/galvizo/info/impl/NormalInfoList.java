/*
 * Info block that adds no behavior of its own and passes its info id to InfoBlock.
 */
package com.galvizo.info.impl;

import com.galvizo.info.InfoBlock;

public class NormalInfoList extends InfoBlock {

	public NormalInfoList(int infoId) {
		super(infoId);
	}
}
