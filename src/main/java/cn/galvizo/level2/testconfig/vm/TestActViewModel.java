package cn.galvizo.level2.testconfig.vm;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.pf.R;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

import java.util.Map;
import java.util.TreeMap;

/**
 * Lists every route of the router's table (URI and Activity class), sorted by URI, for the
 * activity test screen.
 */
public class TestActViewModel extends BaseViewModel {
    private static final String ROUTE_TABLE = "cn.campusapp.router.router.AnnotatedRouterTableInitializer";

    private final DataProvider adapter;

    public TestActViewModel(@NonNull Application application) {
        super(application);
        adapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object itemData) {
                return R.layout.test_act_item;
            }
        };
        loadRoutes();
    }

    public DataProvider getAdapter() {
        return adapter;
    }

    private void loadRoutes() {
        Map<String, Class<? extends Activity>> table = new TreeMap<>();
        try {
            // Loaded by name, as ActivityRouter does, so a missing table leaves the list empty.
            Class<?> cls = Class.forName(ROUTE_TABLE);
            ((IActivityRouteTableInitializer) cls.newInstance()).initRouterTable(table);
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
        for (Map.Entry<String, Class<? extends Activity>> entry : table.entrySet()) {
            adapter.datas.add(new TestActItem(entry.getKey(), entry.getValue().getName()));
        }
        adapter.notifyDataChanged();
    }
}
