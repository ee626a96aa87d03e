package cn.galvizo.utils;

/**
 * The app-wide event bus under the name the settings screens use: the same bus as
 * {@link EventBus#instance}, which app.event.EventDriven subscribers listen on.
 */
public final class AppEventBus {
	public static EventBus instance = EventBus.instance;

	private AppEventBus() {
	}
}
