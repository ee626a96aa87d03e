/*
 * Login-failure event carrying an int errorCode, with constants for invalid credentials and an
 * unknown error.
 */
package cn.galvizo.level2.comm.eventdriven.event;

/**
 * 登录失败事件
 */

public class LoginFailEvent {

    public static final int ERROR_INVALIDATE_USER_PWD = -3;
    public static final int ERROR_UNKNOWN = -99999;

    public int errorCode;

    public LoginFailEvent(int errorCode){
        this.errorCode = errorCode;
    }
}
