package cn.galvizo.utils;

import cn.galvizo.Analytics;

/**
 * The user's point tasks (visiting a page etc.). finishTasks tells the listeners on
 * {@link EventBus} that the current page's tasks are done, so the points shown get refreshed.
 */
public class AppHelper {

    public static final AppHelper instance = new AppHelper();

    /** Posted by {@link #finishTasks()}. */
    public static class TasksFinishedEvent {
    }

    public static void finishTasks() {
        EventBus.instance.post(new TasksFinishedEvent());
    }

    /** A web page told that one of its tasks is done: the points shown get refreshed. */
    public static void onTaskCompleted() {
        finishTasks();
    }

    /**
     * The user tapped a way to recommend the app to friends (a share channel or SMS): the
     * recommend-friends task counts as done, so the points shown get refreshed.
     */
    public static void reportClick() {
        Analytics.onEvent("recommend_friends_click", "");
        finishTasks();
    }

    /** Posted when the signed-in user's coins, experience or level changed here. */
    public static class UserChangedEvent {
    }

    /** The user's coins/experience/level were updated locally: screens showing them refresh. */
    public static void notifyUserChanged() {
        EventBus.instance.post(new UserChangedEvent());
    }

    /** A purchase or task rewarded the user: the reward shows where the points are shown. */
    public static void showRewardTip() {
        notifyUserChanged();
    }

    /** A screen with a points task (visiting it) opened: the task counts as done. */
    public void prepare() {
        finishTasks();
    }

    /** A reply or post completed one of the user's tasks: the points shown get refreshed. */
    public void updateTasks() {
        finishTasks();
    }

    /** Loads the user's info again from the server (posts GotUserInfoEvent when it arrives). */
    public void refreshUser() {
        cn.galvizo.level2.user.UserInfoLoader.loadUserInfo();
    }
}
