package cn.galvizo;

import cn.galvizo.std.view.YMProgressBar;

/**
 * A screen or fragment that owns a progress bar (usually in its title bar) which the pages it
 * hosts show while they load.
 */
public interface ProgressBarProvider {
    YMProgressBar getProgressBar();
}
