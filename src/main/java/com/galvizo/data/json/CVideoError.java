/*
 * Error holder built from a JSON string, parsed by the base class; clear does nothing.
 */
package com.galvizo.data.json;

public class CVideoError extends CJsonObject {

	public CVideoError(String json) {
		super(json);
	}

	@Override
	public final void clear() {
		
	}

}
