package com.veltania.tools.network;

import android.content.Context;

/**
 * 网络工具实现，用于 Global.HOSTHD 网关（表单字段 XmlString 提交报文）。网关把 JSON 回复包在 XML
 * 字符串元素里（&lt;string xmlns="http://tempuri.org/"&gt;{...}&lt;/string&gt;），这里取出后按 NetworkImpl 交给界面。
 */
public class NetworkImplHD extends NetworkImpl {

    public NetworkImplHD(Context context, NetworkCallback callback) {
        super(context, callback);
    }

    @Override
    protected String unwrap(String text) {
        if (!text.startsWith("<")) {
            return text;
        }
        int end = text.lastIndexOf("</");
        int start = end < 0 ? -1 : text.lastIndexOf('>', end);
        if (start < 0) {
            return text;
        }
        // the text of the innermost element, with the XML escapes undone
        return text.substring(start + 1, end).trim()
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&apos;", "'")
                .replace("&amp;", "&");
    }
}
