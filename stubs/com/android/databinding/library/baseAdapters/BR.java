// Stand-in for the BR class the databinding compiler generates for the adapters library
// (com.android.databinding.library.baseAdapters.BR). The compiler gives every library's BR the
// app's variable ids, so these match cn.galvizo.level2.BR.
package com.android.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
    public static final int data = 22;
    public static final int index = 33;
    public static final int item = 34;
}
