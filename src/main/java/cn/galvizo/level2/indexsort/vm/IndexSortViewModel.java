/*
 * Holds the page title and the sort type taken from the launch arguments of the ranking edit
 * screen.
 */
package cn.galvizo.level2.indexsort.vm;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class IndexSortViewModel extends BaseViewModel
{
    public int sortType;

    public String title;

    public IndexSortViewModel(@NonNull Application application)
    {
        super(application);
        init();
    }

    private void init()
    {
        title = "编辑排行";
    }

    /**
     * Reads the "sorttype" int; Bundle.getInt gives 0 when the key is absent, and params itself
     * must not be null.
     */
    public void readSortType(Bundle params)
    {
        sortType = params.getInt("sorttype");
    }
}
