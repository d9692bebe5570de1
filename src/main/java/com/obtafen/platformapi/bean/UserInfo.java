package com.obtafen.platformapi.bean;

/**
 * The signed-in user as user/read answers it, plus the account, the MD5 password and the login
 * type that the SDK keeps with it.
 */
public class UserInfo extends BaseUserInfoBean {
    private String account;
    private String nickname;
    private String photo;
    private String passwd;
    private int loginType;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
