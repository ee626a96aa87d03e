package cn.galvizo.level2.web;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

/**
 * State of the web screen (layout web_activity): the title shown in its title bar, set from the
 * launch extras and then from the page's own title.
 */
public class WebViewModel extends BaseViewModel {

	public final ObservableField<String> title = new ObservableField<String>();

	/** While true, the title follows the page's own title; a screen that names the page itself clears it. */
	public boolean autoTitle = true;

	public WebViewModel(@NonNull Application application) {
		super(application);
	}
}
