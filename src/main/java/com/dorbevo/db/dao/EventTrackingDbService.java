/*
 * Wraps the event-tracking DAO in a singleton whose methods insert, delete and query rows. Each
 * method that touches the DAO catches any exception, logs it through DorbevoLog, and then does
 * nothing or returns null. The DAO is fetched once, on the first getInstance call, from
 * DbManager's session, so DbManager.init must have run before then. Callers of the list methods
 * must handle a null result after a failure.
 */
package com.dorbevo.db.dao;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.db.base.DbManager;
import com.dorbevo.db.entity.EventTrackingEntity;
import com.dorbevo.db.entity.EventTrackingEntityDao;

import java.util.List;

public class EventTrackingDbService {
    private EventTrackingEntityDao mServiceDao;

    private EventTrackingDbService() {
        mServiceDao = DbManager.getInstance().getDaoSession().getEventTrackingEntityDao();
    }

    private static class EventTrackingDbServiceHolder {
        private static final EventTrackingDbService INSTANCE = new EventTrackingDbService();
    }

    public static EventTrackingDbService getInstance() {
        return EventTrackingDbServiceHolder.INSTANCE;
    }

    /**
     * Null entities are ignored. On success greenDAO writes the generated row id back into the
     * passed entity.
     */
    public void addEventTracking(EventTrackingEntity entity) {
        if(entity == null) {
            return;
        }
        try {
            mServiceDao.insert(entity);
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
    }

    /**
     * Loads the row first so that an unknown id ends quietly. A failed lookup also yields null
     * here, because getEventTracking catches its own errors.
     */
    public void removeEventTrackingById(long id) {
        try {
            EventTrackingEntity entity = getEventTracking(id);
            if(entity == null) {
                return;
            }
            mServiceDao.delete(entity);
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
    }

    public EventTrackingEntity getEventTracking(long id) {
        EventTrackingEntity entity = null;
        try {
            // The id is the primary key, so unique() sees at most one row and yields null when
            // none matches; forCurrentThread gives a query instance bound to the calling thread.
            entity = mServiceDao.queryBuilder().where(EventTrackingEntityDao.Properties.Id.eq(id))
                    .build().forCurrentThread().unique();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return entity;
    }

    public List<EventTrackingEntity> getAllEventTracking() {
        List<EventTrackingEntity> list = null;
        try {
            list = mServiceDao.queryBuilder().build().forCurrentThread().list();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return list;
    }

    public List<EventTrackingEntity> getLimitEventTracking(int limit) {
        List<EventTrackingEntity> list = null;
        try {
            list = mServiceDao.queryBuilder().limit(limit).build().forCurrentThread().list();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return list;
    }

    /**
     * Selects at most limit rows whose E_TS is strictly below deadTime: with deadTime 1000, a row
     * at 999 is taken but one at 1000 is not. No order is requested, so SQLite decides which
     * matching rows fill the limit.
     */
    public List<EventTrackingEntity> getLimitEventTrackingLtTime(int limit, int deadTime) {
        List<EventTrackingEntity> list = null;
        try {
            list = mServiceDao.queryBuilder().where(EventTrackingEntityDao.Properties.E_ts.lt(deadTime))
                    .limit(limit).build().forCurrentThread().list();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return list;
    }
}
