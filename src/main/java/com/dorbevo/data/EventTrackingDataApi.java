/*
 * Wraps EventTrackingDbService calls that add, remove and read stored events, and converts between
 * DbEventData and the database entity through EventTrackingHelper. Every method takes an isAsync
 * flag. When it is true, the database work sits inside a flatMap and runs only once the returned
 * Observable is subscribed. When it is false, the work runs immediately during the call. One
 * shared instance is reached through getInstance.
 */
package com.dorbevo.data;

import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.data.entity.DbEventData;
import com.dorbevo.db.dao.EventTrackingDbService;
import com.dorbevo.helper.EventTrackingHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class EventTrackingDataApi {

    private EventTrackingDataApi() {

    }

    /**
     * The holder class is loaded, and the instance created, on the first call; the JVM initializes
     * that class only once.
     */
    public static EventTrackingDataApi getInstance() {
        return EventTrackingDataApiHolder.INSTANCE;
    }

    /**
     * With isAsync false the insert happens before returning and the result is null, so such
     * callers must not subscribe or chain on it. The async stream emits true unless the insert
     * throws.
     */
    public Observable<Boolean> addEventTracking(boolean isAsync, DbEventData dbEventData) {
        if (isAsync) {
            return Observable.just(dbEventData).flatMap(new Func1<DbEventData, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(DbEventData dbEventData) {
                    EventTrackingDbService.getInstance().addEventTracking(EventTrackingHelper.convertEventTrackingEntity(dbEventData));
                    return Observable.just(true);
                }
            });
        } else {
            EventTrackingDbService.getInstance().addEventTracking(EventTrackingHelper.convertEventTrackingEntity(dbEventData));
            return null;
        }
    }

    /**
     * Null entries are skipped and the rest are deleted one at a time by id. A list that
     * CollectionUtil.isEmpty reports as empty emits false in both modes without touching the
     * database. After deleting, the synchronous path returns null.
     */
    public Observable<Boolean> removeEventTracking(boolean isAsync, List<DbEventData> removeEventDataList) {
        if (isAsync) {
            return Observable.just(removeEventDataList).flatMap(new Func1<List<DbEventData>, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(List<DbEventData> removeEventDataList) {
                    if (CollectionUtil.isEmpty(removeEventDataList)) {
                        return Observable.just(false);
                    }
                    for (DbEventData dbEventData : CollectionUtil.safeFor(removeEventDataList)) {
                        if (dbEventData != null) {
                            EventTrackingDbService.getInstance().removeEventTrackingById(dbEventData.getId());
                        }
                    }
                    return Observable.just(true);
                }
            });
        } else {
            if (CollectionUtil.isEmpty(removeEventDataList)) {
                return Observable.just(false);
            }
            for (DbEventData dbEventData : CollectionUtil.safeFor(removeEventDataList)) {
                if (dbEventData != null) {
                    EventTrackingDbService.getInstance().removeEventTrackingById(dbEventData.getId());
                }
            }
            return null;
        }
    }

    public Observable<List<DbEventData>> getAllEventTracking(boolean isAsync) {
        if (isAsync) {
            // The value 1 only seeds the stream so that flatMap has something to run on; call
            // ignores it.
            return Observable.just(1).flatMap(new Func1<Integer, Observable<List<DbEventData>>>() {
                @Override
                public Observable<List<DbEventData>> call(Integer num) {
                    return Observable.just(EventTrackingHelper.convertDbEventDataList(EventTrackingDbService.getInstance().getAllEventTracking()));
                }
            });
        } else {
            // Here the query runs right away, and the Observable just replays the list that was
            // already fetched.
            return Observable.just(EventTrackingHelper.convertDbEventDataList(EventTrackingDbService.getInstance().getAllEventTracking()));
        }
    }

    public Observable<List<DbEventData>> getLimitEventTracking(boolean isAsync, int limitCount, int time) {
        if (isAsync) {
            // limitCount travels through the stream, while time is captured by the inner class;
            // both go to the database query unchanged.
            return Observable.just(limitCount).flatMap(new Func1<Integer, Observable<List<DbEventData>>>() {
                @Override
                public Observable<List<DbEventData>> call(Integer limitCount) {
                    return Observable.just(EventTrackingHelper.convertDbEventDataList(EventTrackingDbService.getInstance().getLimitEventTrackingLtTime(limitCount, time)));
                }
            });
        } else {
            return Observable.just(EventTrackingHelper.convertDbEventDataList(EventTrackingDbService.getInstance().getLimitEventTrackingLtTime(limitCount, time)));
        }
    }

    private static class EventTrackingDataApiHolder {
        private static final EventTrackingDataApi INSTANCE = new EventTrackingDataApi();
    }
}
