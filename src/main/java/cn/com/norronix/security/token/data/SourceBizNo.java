/*
 * Pairs a redirect's source parameter with its biz_no, and ExternalTransferActivity posts it as
 * the "bizNo" event.
 */
package cn.com.norronix.security.token.data;

/**
 * 第三方回传的来源与业务号
 */
public class SourceBizNo {

    public String source;
    public String bizNo;

    public SourceBizNo(String source, String bizNo) {
        this.source = source;
        this.bizNo = bizNo;
    }
}
