package cn.galvizo.level2;

import cn.galvizo.aty.BaseAty;

import java.util.ArrayList;

/**
 * The screens (BaseAty) that are alive, in the order they were created. BaseAty adds itself at
 * the end of onCreate and removes itself in onDestroy, so the last entry is the newest screen.
 */
public final class AppStack {
    private static final AppStack instance = new AppStack();

    private final ArrayList<BaseAty> activities = new ArrayList<>();

    private AppStack() {
    }

    public static AppStack getInstance() {
        return instance;
    }

    public synchronized void add(BaseAty aty) {
        if (aty != null && !activities.contains(aty)) {
            activities.add(aty);
        }
    }

    public synchronized void remove(BaseAty aty) {
        activities.remove(aty);
    }

    /**
     * A copy, so callers may walk it while screens are added or removed.
     */
    public synchronized ArrayList<BaseAty> getAllAty() {
        return new ArrayList<>(activities);
    }

    public ArrayList<BaseAty> getActivities() {
        return getAllAty();
    }

    /**
     * The newest screen, or null when none is alive.
     */
    public synchronized BaseAty currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public BaseAty getTopActivity() {
        return currentActivity();
    }

    public BaseAty getCurrentActivity() {
        return currentActivity();
    }
}
