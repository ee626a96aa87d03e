/*
 * Exposes three fixed display labels, three themed icons and three observable selection flags for
 * a view to bind to; it holds no logic of its own.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * 科创板、融资融券、gdr切换
 */
public class KcbRzrqGdrVm extends BaseViewModel {
    public final String starLabel = "科创板标的股票";
    public final String marginLabel = "融资融券标的股票";
    public final String gdrLabel = "沪伦通GDR标的股票";

    /**
     * Each icon is resolved through Theme once, when the view model is constructed, so a later
     * theme change does not replace these Drawables.
     */
    public final Drawable starIcon = Theme.getDrawable(R.mipmap.ic_quotepopw_kcb);
    public final Drawable marginIcon = Theme.getDrawable(R.mipmap.ic_quotepopw_rzrq);
    public final Drawable gdrIcon = Theme.getDrawable(R.mipmap.ic_quotepopw_gdr);

    public ObservableBoolean starSelected;
    public ObservableBoolean marginSelected;
    public ObservableBoolean gdrSelected;

    public KcbRzrqGdrVm(@NonNull Application application) {
        super(application);

        // All three flags start false and are independent, so nothing here keeps just one of them
        // set at a time.
        starSelected = new ObservableBoolean();
        marginSelected = new ObservableBoolean();
        gdrSelected = new ObservableBoolean();
    }


}
