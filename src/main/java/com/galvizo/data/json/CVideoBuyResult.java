/*
 * Result holder whose parsing and data live entirely in the base class; clear does nothing.
 */
package com.galvizo.data.json;

public class CVideoBuyResult extends CJsonObject {

	@Override
	public final void clear() {
		
	}

}
