/*
 * Process-wide event bus. Posts go through a serialized publish subject, so any thread may post.
 * Subscribers receive only events posted after they subscribe, filtered by class.
 */
package cn.galvizo.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class EventBus {
    public static EventBus instance = new EventBus();

    private Subject<Object, Object> subject = new SerializedSubject<Object, Object>(PublishSubject.create());

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> observeEvents(Class<T> eventClass) {
        return subject.ofType(eventClass);
    }
}
