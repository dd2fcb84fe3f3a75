/*
 * Process-wide event bus: post pushes objects into one shared subject, toObservable filters them
 * by class, and subscriptions filed under a key are cancelled together by unSubscribe.
 */
package com.zalvarex.filemanager.explorer.utils;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class RxBus {
    private static final RxBus instance = new RxBus();

    /**
     * Serialized so post can be called from any thread, and subscribers miss any events posted
     * before they subscribed.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private final HashMap<Object, CompositeSubscription> subscriptions = new HashMap<>();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }

    public void addSubscription(Object key, Subscription subscription) {
        CompositeSubscription compositeSubscription = subscriptions.get(key);
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
            subscriptions.put(key, compositeSubscription);
        }
        compositeSubscription.add(subscription);
    }

    public void unSubscribe(Object key) {
        // The entry is removed, not just cleared, because an unsubscribed composite also cancels
        // anything added to it later, so the next add under this key gets a fresh one.
        CompositeSubscription compositeSubscription = subscriptions.remove(key);
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}
