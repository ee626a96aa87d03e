/*
 * Drives momentum scrolling by calling onStep repeatedly on a Handler bound to the constructing
 * thread's Looper. startScroll makes one step at once, then starts a repeating task 300 ms later
 * that steps every 10 ms. Each step is speed times a factor of elapsed time divided by 600 ms,
 * clamped to 1..10. For example, at 1500 ms and speed 3.5 the factor is 2 and the step is 7.
 */
package cn.galvizo.level2.quote.field;

import android.os.Handler;

import cn.galvizo.utils.AppConfig;

/***
 * 自动电机滚动类
 *
 */
public abstract class MotionScroller {
    private Handler handler;
    private Runnable scrollTask;
    private float speed;
    private boolean running;
    private long startTime;

    public MotionScroller() {
        handler = new Handler();
        scrollTask = new Runnable() {
            @Override
            public void run() {
                //时间因子：按已滚动时长每600ms加1，限定在1到10之间
                long factor = Math.min(10, Math.max((System.currentTimeMillis() - startTime) / 600, 1));
                int sep = (int) (speed * factor);
                MotionScroller.this.onStep(sep);
                AppConfig.log("motionm", "sep:" + sep);
                if (!running) {
                    return;
                }
                // Removing before reposting keeps only one pending copy of the task.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 10);
            }
        };
    }

    /***
     * 是否处于电机滚动中
     *
     * @return 是否运行中
     */
    public boolean isRunning() {
        return running;
    }

    /***
     * 启动自动滚动
     *
     * @param initSpeed 滚动初始距离
     */
    public void startScroll(float initSpeed) {
        speed = initSpeed;
        running = true;
        onStep((int) initSpeed);
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, 300);
        //记录开始时间
        startTime = System.currentTimeMillis();
    }

    /***
     * 结束滚动
     *
     * @param asap 是否立即结束
     */
    public void stopScroll(boolean asap) {
        // Without asap, an already-posted task still runs once and makes one more step before it
        // sees that running is false.
        running = false;
        if (asap) {
            handler.removeCallbacks(scrollTask);
        }
    }

    /***
     * 单步处理
     *
     * @param scrollX 滚动距离
     */
    public abstract void onStep(int scrollX);
}
