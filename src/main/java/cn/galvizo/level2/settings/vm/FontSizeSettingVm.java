package cn.galvizo.level2.settings.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.util.Theme;

import java.util.Arrays;

/**
 * State of the font size screen: the preview icon and name of the chosen level and the seek bar
 * progress (25 points a level). It starts at the level of the current UI scale.
 */
public class FontSizeSettingVm extends BaseViewModel {
    private final int[] fontSizeIcons = new int[]{
            Theme.ic_fontsize0, Theme.ic_fontsize1, Theme.ic_fontsize2, Theme.ic_fontsize3, Theme.ic_fontsize4};
    private final ObservableInt fontSizeIcon = new ObservableInt();
    private final ObservableInt fontSizeProgress = new ObservableInt();
    private final ObservableField<String> fontSizeName = new ObservableField<>();

    public FontSizeSettingVm(@NonNull Application application) {
        super(application);
        int level = Arrays.asList(FontSizeHelper.getScales()).indexOf(SystemInfo.instance.uiScale);
        if (level < 0) {
            level = 2;
        }
        fontSizeIcon.set(fontSizeIcons[level]);
        fontSizeProgress.set(level * 25);
    }

    public int[] getFontSizeIcons() {
        return fontSizeIcons;
    }

    public ObservableInt getFontSizeIcon() {
        return fontSizeIcon;
    }

    public ObservableInt getFontSizeProgress() {
        return fontSizeProgress;
    }

    public ObservableField<String> getFontSizeName() {
        return fontSizeName;
    }
}
