package com.veltania.Entity;

/**
 * Declares nothing of its own, so everything it carries comes from BaseResponse.
 */
public class InsPayFeeResponse extends BaseResponse {
}
