package com.veltania.Entity;

/**
 * 号别
 */
public class RegTypeResponse extends BaseResponse {
}
