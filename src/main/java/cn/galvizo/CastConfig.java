package cn.galvizo;

import com.gensee.common.ServiceType;

/**
 * Settings of the live cast screen (TrainingCastAty): the Gensee service type it joins with. The
 * screen sets it before it builds its join parameters.
 */
public final class CastConfig {
	public static ServiceType serviceType = ServiceType.ST_CASTLINE;

	private CastConfig() {
	}
}
