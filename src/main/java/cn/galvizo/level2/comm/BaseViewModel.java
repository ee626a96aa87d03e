package cn.galvizo.level2.comm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.sky.libs.network.RxRequest;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screens' view models. Requests are tagged with {@link #vmTag}; the subscriptions handed
 * to {@link #compose(Subscription)} are cancelled when the view model is cleared.
 */
public class BaseViewModel extends AndroidViewModel {
	/** Tag of this view model's network requests, unique per instance. */
	public final String vmTag = getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));

	private final CompositeSubscription subscriptions = new CompositeSubscription();

	public BaseViewModel(@NonNull Application application) {
		super(application);
	}

	/** Keeps subscription until the view model is cleared, then unsubscribes it. */
	public void compose(Subscription subscription) {
		if (subscription != null) {
			subscriptions.add(subscription);
		}
	}

	/** Unsubscribes every subscription handed to compose so far; the view model stays usable. */
	public void cancelAllRequestAndSubscription() {
		subscriptions.clear();
	}

	/** Sends a request to the business gateway under this view model's tag. */
	public Observable<RxRequest> requestBusiness(RxRequest request) {
		return NetConfig.request(request, vmTag);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		subscriptions.clear();
	}
}
