package com.obtafen.platformapi.user;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes session-loss events from anywhere in the process to the registered LoginException
 * observers.
 */
public class LoginSubject {
    private static volatile LoginSubject loginSubject;

    private List<LoginException> loginExceptionObs;

    /**
     * True lets an event through. The event that passes clears it in the same step, and the
     * runnable sets it again two seconds later.
     */
    private volatile AtomicBoolean  consumeOtherDeviceLogin = new AtomicBoolean(true);

    private Map<LoginException,Boolean> loginExceptionMap;


    public LoginSubject() {
        loginExceptionObs = new LinkedList<>();

        loginExceptionMap = new LinkedHashMap<>();
    }

    public static LoginSubject getInstance() {
        if (loginSubject == null) {
            synchronized (LoginSubject.class) {
                if (loginSubject == null) {
                    loginSubject = new LoginSubject();
                }
            }
        }
        return loginSubject;
    }

    /**
     * With isMain true, otherDeviceLogin runs on the main looper; with false, it runs on the
     * calling thread. Registering twice adds a second list entry but only replaces the map flag.
     */
    public synchronized void registerObs(LoginException loginException,boolean isMain) {
        loginExceptionObs.add(loginException);
        loginExceptionMap.put(loginException,isMain);
    }
    /**
     * Delivers on the main thread by default.
     */
    public synchronized void registerObs(LoginException loginException) {
        loginExceptionObs.add(loginException);
        loginExceptionMap.put(loginException,true);
    }

    public synchronized void unregisterObs(LoginException loginException) {
        loginExceptionObs.remove(loginException);
        loginExceptionMap.remove(loginException);
    }

    // Suppresses repeated notifications for two seconds
    Runnable runnable = () -> {
        try {
            consumeOtherDeviceLogin.set(false);
            Thread.sleep(2000);
            consumeOtherDeviceLogin.set(true);
        } catch (InterruptedException e) {
            consumeOtherDeviceLogin.set(true);
            e.printStackTrace();
        }
    };

    /**
     * Iterates a copy of the map, so each observer is told once, on the thread its flag selects,
     * and may unregister meanwhile.
     */
    public void otherDeviceLogin() {
        if(consumeOtherDeviceLogin.compareAndSet(true, false)){
            synchronized (this){
                new Thread(runnable).start();
                for (Map.Entry<LoginException, Boolean> entry : new LinkedHashMap<>(loginExceptionMap).entrySet()) {
                    if(entry.getValue()){
                        Log.e("otherDeviceLogin: ","api");
                        new Handler(Looper.getMainLooper()).post(()->{
                        entry.getKey().otherDeviceLogin();
                        });
                    }else {
                        entry.getKey().otherDeviceLogin();
                    }
                }
            }
        }
    }

    /**
     * Iterates a copy of the list and always calls on the current thread, ignoring isMain. It
     * shares the gate with otherDeviceLogin, so either event blocks the other for two seconds.
     */
    public void tokenExpired() {
        if(consumeOtherDeviceLogin.compareAndSet(true, false)){
            synchronized (this){
                new Thread(runnable).start();
                for (LoginException loginException : new ArrayList<>(loginExceptionObs)) {
                    loginException.tokenExpired();
                }
            }
        }

    }
}
