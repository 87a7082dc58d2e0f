package com.minolio.cin.rx;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 事件总线：register 得到一个 Observable，post 把内容发给同一 tag 下类型相符的所有订阅者。
 * Delivery always happens on the main thread (posted through a main-looper Handler), so
 * subscribers may touch views whichever thread posts.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Map<Object, Map<PublishSubject<?>, Class<?>>> subjects = new LinkedHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    private RxBus() {
    }

    public synchronized <T> Observable<T> register(Object tag, Class<T> clazz) {
        PublishSubject<T> subject = PublishSubject.create();
        Map<PublishSubject<?>, Class<?>> map = subjects.get(tag);
        if (map == null) {
            map = new LinkedHashMap<>();
            subjects.put(tag, map);
        }
        map.put(subject, clazz);
        return subject;
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        Map<PublishSubject<?>, Class<?>> map = subjects.get(tag);
        if (map != null) {
            map.remove(observable);
            if (map.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(final Object tag, final Object content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<PublishSubject<Object>> targets = new ArrayList<>();
                synchronized (RxBus.this) {
                    Map<PublishSubject<?>, Class<?>> map = subjects.get(tag);
                    if (map != null) {
                        for (Map.Entry<PublishSubject<?>, Class<?>> e : map.entrySet()) {
                            if (e.getValue().isInstance(content)) {
                                targets.add((PublishSubject<Object>) e.getKey());
                            }
                        }
                    }
                }
                for (PublishSubject<Object> subject : targets) {
                    subject.onNext(content);
                }
            }
        });
    }
}
