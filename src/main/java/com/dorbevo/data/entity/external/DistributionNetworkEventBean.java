/*
 * Wraps one distribution-network id string, supplied at construction and replaceable through the
 * setter. The constructor does not check the value, so it may be null.
 */
package com.dorbevo.data.entity.external;

public class DistributionNetworkEventBean {

    private String distributionNetworkId;

    public DistributionNetworkEventBean(String distributionNetworkId) {
        this.distributionNetworkId = distributionNetworkId;
    }

    public String getDistributionNetworkId() {
        return distributionNetworkId;
    }

    public void setDistributionNetworkId(String distributionNetworkId) {
        this.distributionNetworkId = distributionNetworkId;
    }
}
