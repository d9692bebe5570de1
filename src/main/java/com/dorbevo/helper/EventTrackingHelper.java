/*
 * Converts between DbEventData and the database EventTrackingEntity in both directions, and
 * converts lists read back from the database. Each method returns null for null input, and the
 * list method also returns null for an empty list.
 */
package com.dorbevo.helper;

import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.data.entity.DbEventData;
import com.dorbevo.db.entity.EventTrackingEntity;

import java.util.ArrayList;
import java.util.List;

public class EventTrackingHelper {

    /**
     * Copies the eleven event fields but not the id, so the new entity takes no id from the
     * DbEventData.
     */
    public static EventTrackingEntity convertEventTrackingEntity(DbEventData dbEventData) {
        if (dbEventData == null) {
            return null;
        }

        EventTrackingEntity eventTrackingEntity = new EventTrackingEntity();
        eventTrackingEntity.setUdid(dbEventData.getUdid());
        eventTrackingEntity.setAct(dbEventData.getAct());
        eventTrackingEntity.setUid(dbEventData.getUid());
        eventTrackingEntity.setUuid(dbEventData.getUuid());
        eventTrackingEntity.setE_id(dbEventData.getE_id());
        eventTrackingEntity.setE_ts(dbEventData.getE_ts());
        eventTrackingEntity.setE_p_id(dbEventData.getE_p_id());
        eventTrackingEntity.setE_code(dbEventData.getE_code());
        eventTrackingEntity.setExt_1(dbEventData.getExt_1());
        eventTrackingEntity.setExt_2(dbEventData.getExt_2());
        eventTrackingEntity.setExt_3(dbEventData.getExt_3());

        return eventTrackingEntity;
    }

    /**
     * Unlike convertEventTrackingEntity, this also copies the entity id along with the eleven
     * event fields.
     */
    public static DbEventData convertDbEventData(EventTrackingEntity eventTrackingEntity) {
        if (eventTrackingEntity == null) {
            return null;
        }

        DbEventData dbEventData = new DbEventData();
        dbEventData.setId(eventTrackingEntity.getId());
        dbEventData.setUdid(eventTrackingEntity.getUdid());
        dbEventData.setAct(eventTrackingEntity.getAct());
        dbEventData.setUid(eventTrackingEntity.getUid());
        dbEventData.setUuid(eventTrackingEntity.getUuid());
        dbEventData.setE_id(eventTrackingEntity.getE_id());
        dbEventData.setE_ts(eventTrackingEntity.getE_ts());
        dbEventData.setE_p_id(eventTrackingEntity.getE_p_id());
        dbEventData.setE_code(eventTrackingEntity.getE_code());
        dbEventData.setExt_1(eventTrackingEntity.getExt_1());
        dbEventData.setExt_2(eventTrackingEntity.getExt_2());
        dbEventData.setExt_3(eventTrackingEntity.getExt_3());

        return dbEventData;
    }

    /**
     * Returns null rather than an empty list for a null or empty input. An entry that converts to
     * null is skipped, and the remaining rows keep their order.
     */
    public static List<DbEventData> convertDbEventDataList(List<EventTrackingEntity> eventTrackingEntities) {
        if (CollectionUtil.isEmpty(eventTrackingEntities)) {
            return null;
        }

        List<DbEventData> dbEventDataList = new ArrayList<DbEventData>();
        for (EventTrackingEntity eventTrackingEntity : CollectionUtil.safeFor(eventTrackingEntities)) {
            DbEventData dbEventData = convertDbEventData(eventTrackingEntity);

            if (dbEventData != null) {
                dbEventDataList.add(dbEventData);
            }
        }

        return dbEventDataList;
    }
}
