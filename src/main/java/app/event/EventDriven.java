/*
 * Subscribes to event-bus streams for the given event classes and delivers each event on the
 * Android main thread, first to the overridable onEvent hook and then to an optional listener.
 * Every subscription from register goes into one manager so unregister clears them together, and a
 * static list tracks instances between register and unregister.
 */
package app.event;

import android.app.Application;
import android.util.Log;

import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 事件处理器封装
 */
public class EventDriven {

    private  static final String TAG = "eventm";
    /**
     * Holds every subscription made by register; unregister clears them all in one call.
     */
    private SubscriptionManager compositeDisposable = new SubscriptionManager();

    public static  Application application;

    /**
     * register adds the instance once per call, while unregister removes only one entry.
     */
    private static List<EventDriven> eventDrivens = new ArrayList<>();

    private EventListener onEventListener;


    /**
     * 初始化
     */
    public static void init(Application application){
        EventDriven.application=application;
    }

    /**
     * 注册
     */
    public EventDriven register(Class... clazz){
        for (Class cl:clazz) {
            
            Observable<Object> observable = EventBus.instance.observeEvents(cl);
            Subscription subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                @Override
                public void onNext(Object o) {
                    Log.d("eventm",getClass().getSimpleName()+"onEvent: "+o.getClass().getSimpleName()+"_"+EventDriven.this.getClass().getSimpleName());
                    // A throw from onEvent or the listener is printed and swallowed, so the
                    // subscription keeps receiving; if onEvent throws, the listener misses that
                    // event.
                    try {
                        EventDriven.this.onEvent(o);
                        if(onEventListener!=null){
                            onEventListener.accept(o);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            compositeDisposable.add(subscription);
        }
        eventDrivens.add(this);
        return this;
    }

    public void onEvent(Object o){

    }

    public EventDriven setOnEventListener(EventListener listener){
        this.onEventListener=listener;
        return this;
    }


    public void unregister(){
        
        eventDrivens.remove(this);
        compositeDisposable.clear();
    }

    public interface EventListener {
        void accept(Object o);
    }
    
}
