package cn.galvizo;

import com.gensee.common.ServiceType;

/**
 * State of the recorded-video screen (TrainingVideoAty): the Gensee service type it joins with and
 * the last play position in milliseconds, which the seek bar and the player callbacks update and
 * seeks go back to.
 */
public final class VodState {
	public static ServiceType serviceType = ServiceType.ST_CASTLINE;
	public static int position;

	private VodState() {
	}
}
