package cn.galvizo;

import cn.galvizo.pf.R;

/**
 * The styleable attribute arrays the old views read their XML attributes with (by index; the
 * indexes are noted in res/values/attrs_coreui4.xml and attrs_shared.xml).
 */
public final class ThemeStyles {

    private ThemeStyles() {
    }

    public static final class StockThemeStyles {
        public static final int[] BubbleView = R.styleable.BubbleView;
        public static final int[] IndSettingsView = R.styleable.IndSettingsView;
        public static final int[] CRadioGroupPreference = R.styleable.CRadioGroupPreference;
        public static final int[] CCheckBoxPreference = R.styleable.CCheckBoxPreference;
        public static final int[] CInfoRootPanel = R.styleable.CInfoRootPanel;
    }

    public static final class Styleable {
        public static final int[] CSeekbarPreference = R.styleable.CSeekbarPreference;
        public static final int[] CStockTheme = R.styleable.CStockTheme;
    }
}
