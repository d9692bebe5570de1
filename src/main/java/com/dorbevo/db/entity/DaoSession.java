/*
 * Builds the session's single DAO from the config map passed in and registers it, so the session
 * routes calls for EventTrackingEntity to that DAO.
 */
package com.dorbevo.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eventTrackingEntityDaoConfig;

    private final EventTrackingEntityDao eventTrackingEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned before its identity scope is set up, so the scope lives on
        // this session's copy and the map entry stays unchanged.
        eventTrackingEntityDaoConfig = daoConfigMap.get(EventTrackingEntityDao.class).clone();
        eventTrackingEntityDaoConfig.initIdentityScope(type);

        eventTrackingEntityDao = new EventTrackingEntityDao(eventTrackingEntityDaoConfig, this);

        registerDao(EventTrackingEntity.class, eventTrackingEntityDao);
    }
    
    /**
     * Empties only the entities cached in that identity scope; rows in the database are not
     * touched.
     */
    public void clear() {
        eventTrackingEntityDaoConfig.clearIdentityScope();
    }

    public EventTrackingEntityDao getEventTrackingEntityDao() {
        return eventTrackingEntityDao;
    }

}
