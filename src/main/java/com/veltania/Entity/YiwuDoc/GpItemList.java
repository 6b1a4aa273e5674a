package com.veltania.Entity.YiwuDoc;

/**
 * 签约服务包中的一项
 */
public class GpItemList {
}
