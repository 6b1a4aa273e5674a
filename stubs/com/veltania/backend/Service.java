package com.veltania.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (replaces the hospital gateway): the work behind one service code.
 * Gets the request object of the gateway message and answers the fields of the response besides
 * ret_code/ret_info (ret_code "0" is added), or throws ServiceException.
 */
public interface Service {
    JSONObject answer(JSONObject request, BackendState state) throws ServiceException;
}
