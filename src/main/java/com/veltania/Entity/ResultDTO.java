/*
 * Bundles three text results so a single return value can carry a birthday, a sex and a status
 * message.
 */
package com.veltania.Entity;

/**
 * 从身份证号取出的出生日期和性别
 */
public class ResultDTO {
    private String birthday;
    private String sex;
    /**
     * statueMessage is independent of the other two fields; it can be set while birthday and sex
     * stay null.
     */
    private String statueMessage;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatueMessage() {
        return statueMessage;
    }

    public void setStatueMessage(String statueMessage) {
        this.statueMessage = statueMessage;
    }
}
