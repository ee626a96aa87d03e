package cn.galvizo.utils;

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
}
