/*
 * Groups two lists, page mappings and id-to-module mappings, into one configuration object.
 * EventTrackingConfigureTask builds it from a JSON asset, and both setters store the given list
 * reference as is.
 */
package com.dorbevo.data.entity;

import java.util.List;

public class EventTrackingConfigure {
    private List<EventPageMapping> pageMapping;
    private List<EventIdAndModuleMapping> idAndModuleMapping;

    public List<EventPageMapping> getPageMapping() {
        return pageMapping;
    }

    public void setPageMapping(List<EventPageMapping> pageMapping) {
        this.pageMapping = pageMapping;
    }

    public List<EventIdAndModuleMapping> getIdAndModuleMapping() {
        return idAndModuleMapping;
    }

    public void setIdAndModuleMapping(List<EventIdAndModuleMapping> idAndModuleMapping) {
        this.idAndModuleMapping = idAndModuleMapping;
    }
}
