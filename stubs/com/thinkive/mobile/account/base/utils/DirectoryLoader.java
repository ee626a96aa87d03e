// Stand-in for a missing class of the Thinkive account-opening SDK (com.thinkive.mobile.account.base.utils.DirectoryLoader):
// lists the storage roots, the primary external storage first.
package com.thinkive.mobile.account.base.utils;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

public class DirectoryLoader {
    public static List<String> getExtSDCardPaths() {
        List<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return paths;
    }
}
