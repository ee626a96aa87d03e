/*
 * Ties an EventDriven registration to a LifecycleOwner. attach adds the instance as a lifecycle
 * observer, and the chained setters store the event classes and the listener. ON_CREATE builds and
 * registers the EventDriven with those values, and ON_DESTROY unregisters it. The setters are read
 * only at ON_CREATE.
 */
package cn.galvizo.level2.util;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import app.event.EventDriven;

public class EventX implements LifecycleObserver {
    private EventDriven.EventListener eventListener;
    private Class[] eventClasses;
    private EventDriven eventBus;

    private EventX(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    public static EventX attach(LifecycleOwner owner) {
        return new EventX(owner);
    }

    public EventX setEventClasses(Class... classes) {
        this.eventClasses = classes;
        return this;
    }

    public EventX setEventListener(EventDriven.EventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.d("eventxm", "onCreate: ");
        eventBus = new EventDriven().register(eventClasses)
                .setOnEventListener(eventListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        Log.d("eventxm", "onDestory: ");
        // eventBus stays null if ON_CREATE never ran, so destroy then does nothing.
        if (eventBus != null)
            eventBus.unregister();
    }
}
