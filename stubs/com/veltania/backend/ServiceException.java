package com.veltania.backend;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): a refused
 * request, answered as {"ret_code": code, "ret_info": info}.
 */
public class ServiceException extends Exception {
    /** 登录失效：app logs out on this code */
    public static final String NOT_LOGGED_IN = "2001";
    /** 业务上不能办理：the screens show ret_info */
    public static final String REFUSED = "9001";

    public final String code;

    public ServiceException(String code, String info) {
        super(info);
        this.code = code;
    }

    public static ServiceException refused(String info) {
        return new ServiceException(REFUSED, info);
    }
}
