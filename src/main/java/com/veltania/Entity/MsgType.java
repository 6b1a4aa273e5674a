/*
 * Pairs a message type id with its display name. It holds only these two strings, extends neither
 * base type and has no logic.
 */
package com.veltania.Entity;

/**
 * 推送消息的类型，打开对应的消息类型列表
 */
public class MsgType {
    private String msg_type_id; // 消息类型ID
    private String msg_type_name; // 消息类型名称

    public String getMsg_type_id() {
        return msg_type_id;
    }

    public void setMsg_type_id(String msg_type_id) {
        this.msg_type_id = msg_type_id;
    }

    public String getMsg_type_name() {
        return msg_type_name;
    }

    public void setMsg_type_name(String msg_type_name) {
        this.msg_type_name = msg_type_name;
    }
}
