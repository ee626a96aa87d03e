package cn.galvizo.level2.testconfig.vm;

import android.app.Application;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.URLS;
import cn.galvizo.level2.net.UrlHelper;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class InterfaceConfigViewModel extends BaseViewModel {
    public DataProvider itemAdapter;
    public DataProvider navAdapter;
    public OnItemEventListener navItemListener = (v, item, position) -> onNavItemClick(v, item, position);
    public OnItemEventListener itemListener;

    public InterfaceConfigViewModel(@NonNull Application application) {
        super(application);
        // Both adapters return one fixed layout for every item and view type. They must exist
        // before init() runs, because init fills their data lists.
        itemAdapter = new DataProvider() {
            @Override
            public int getLayout(int viewType, Object item) {
                return R.layout.item_interface_config_item;
            }
        };
        navAdapter = new DataProvider() {
            @Override
            public int getLayout(int viewType, Object item) {
                return R.layout.nav_item;
            }
        };
        itemListener = (v, item, position) -> {
            // do nothing.
        };
        init();
    }

    /**
     * Position indexes the nav entries built in init: 0 is production, 1 is test and 2 is gray
     * release. Positions 0 and 3 clear the override so the item falls back to its own url, and any
     * position outside 0 to 3 leaves every customUrl as it was.
     */
    private void onNavItemClick(View v, Object item, int position) {
        NavItem.select(navAdapter, position);
        for (int i = 0; i < itemAdapter.datas.size(); i++) {
            ServerItem serverItem = (ServerItem) itemAdapter.datas.get(i);
            Uri uri = Uri.parse(serverItem.url);
            switch (position) {
                case 0:
                case 3:
                    serverItem.customUrl = null;
                    break;
                case 1://测试
                    // Official items keep their own scheme but get a fixed host, whatever their
                    // current host is; other items have their subdomain swapped by UrlHelper.
                    if (serverItem.official) {
                        serverItem.customUrl = String.format("%s://lan.m.stockapp.example", uri.getScheme());
                    } else {
                        serverItem.customUrl = UrlHelper.replaceSubdomain(serverItem.url, "mobilelan");
                    }
                    break;
                case 2://灰度
                    if (serverItem.official) {
                        serverItem.customUrl = String.format("%s://pre.m.stockapp.example", uri.getScheme());
                    } else {
                        serverItem.customUrl = UrlHelper.replaceSubdomain(serverItem.url, "mobiletest");
                    }
                    break;
            }
        }
        // Only the in-memory items change here; nothing reaches hostOverrides until onSaveClick
        // runs.
        itemAdapter.notifyDataChanged();
    }

    private void init() {
        int[] textColors = {Theme.T1, Theme.C7};
        int[] backgrounds = {Theme.sp_nav_item_quote_n, Theme.sp_nav_item_quote_h};
        navAdapter.datas.add(new NavItem("生产", backgrounds, textColors, 0, false));
        navAdapter.datas.add(new NavItem("测试", backgrounds, textColors, 0, false));
        navAdapter.datas.add(new NavItem("灰度", backgrounds, textColors, 0, false));
        navAdapter.registerEventListener(navItemListener);
        itemAdapter.datas.addAll(loadServerList());
        itemAdapter.registerEventListener(itemListener);
    }

    public List<ServerItem> loadServerList() {
        // collect the distinct scheme://host of every http constant in URLS, sorted
        Field[] fields = URLS.class.getFields();
        TreeSet<String> hostSet = new TreeSet<>();
        for (Field f : fields) {
            try {
                // get(null) reads a static field. A non-static field, or a null value reaching
                // toString, throws, and the catch logs it and moves on to the next field.
                String val = URLS.class.getField(f.getName()).get(null).toString();
                // The prefix test admits both http and https. Two URLs that share a scheme and
                // host and differ only in path add a single set entry.
                if (val.startsWith("http")) {
                    Uri uri = Uri.parse(val);
                    hostSet.add(String.format("%s://%s", uri.getScheme(), uri.getHost()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Iterator<String> iterator = hostSet.iterator();
        List<ServerItem> res = new ArrayList<>();
        while (iterator.hasNext()) {
            String host = iterator.next();
            res.add(new ServerItem(host, UrlHelper.hostOverrides.get(host)));
        }
        // The official host is inserted at index 0 after sorting, so it always leads the list; if
        // URLS also yields that host, it appears a second time, unmarked, further down.
        Uri uri = Uri.parse("http://ds.m.stockapp.example/");
        String host = String.format("%s://%s", uri.getScheme(), uri.getHost());
        res.add(0, new ServerItem(host, UrlHelper.hostOverrides.get(host)).setOfficial(true));
        return res;
    }

    /**
     * The toast shows before any write. Then every item's customUrl, null included, is stored
     * under its original url, so the next loadServerList reads the overrides back.
     */
    public void onSaveClick(View view) {
        Toast.makeText(getApplication(), "保存成功", Toast.LENGTH_SHORT).show();
        for (int i = 0; i < itemAdapter.datas.size(); i++) {
            ServerItem serverItem = (ServerItem) itemAdapter.datas.get(i);
            UrlHelper.hostOverrides.put(serverItem.url, serverItem.customUrl);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        navAdapter.unregisterEventListener(navItemListener);
        itemAdapter.unregisterEventListener(itemListener);
    }

    public static class ServerItem {
        public String url;
        public String customUrl;
        public boolean official;

        public ServerItem(String url, String customUrl) {
            this.url = url;
            this.customUrl = customUrl;
        }

        /**
         * An empty or null customUrl falls back to url, so an item reset to production shows its
         * original host.
         */
        public String getDisplayUrl() {
            if (!TextUtils.isEmpty(customUrl)) {
                return customUrl;
            }
            return url;
        }

        public ServerItem setOfficial(boolean official) {
            this.official = official;
            return this;
        }

        public void setCustomUrl(String customUrl) {
            this.customUrl = customUrl;
        }
    }
}
