/*
 * Holds one scheduleDetail string; despite the class name, it stores no list, only that text.
 */
package com.veltania.Entity.YiwuDoc;

public class GetScheduleList {
    private String scheduleDetail;

    public String getScheduleDetail() {
        return scheduleDetail;
    }

    public void setScheduleDetail(String scheduleDetail) {
        this.scheduleDetail = scheduleDetail;
    }
}
