package com.dorbevo.net.bean.entity;

/**
 * Data of an "account data moved" reply: the account and the country it moved to.
 */
public class AccountMoveResult {
    private String account;
    private String country;

    public String getAccount() {
        return account;
    }

    public String getCountry() {
        return country;
    }
}
