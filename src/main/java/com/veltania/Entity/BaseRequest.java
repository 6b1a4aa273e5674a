package com.veltania.Entity;

/**
 * 基类请求参数
 */
public interface BaseRequest{
}
