package com.veltania.Entity;

/**
 * Extends BaseResponse and also implements BaseRequest, adding an id number, consumption time,
 * card file, comparison-library code and degree value, all as Strings.
 */
public class EleHealthCardRequest extends BaseResponse implements BaseRequest
{
    private String sfzh;

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    /**
     * 消费时间
     */
    private String consuming_time;


    /**
     * 健康卡二进制文件
     */
    private String file;

    /**
     * 对比库
     * A:人力资源和社会保障部第一信息技术研究所
     * B:ZTE_CS
     * OP:ZTE_OP
     * C:COSIC
     * CC:CC
     * S:华大所
     * D:大唐
     * T:COSTONE
     * SS:无锡金投（杭州电子卡）
     * SC:北京市
     * SHANGHAI:上海
     * SHANXI:山西
     * SUZHOU:苏州
     * CDE:成都银联
     */
    private String contrast;



    /**
     * 对比度参数，如A资源的可以选择小于5，其他资源无限制
     */
    private String degree;



    public String getConsuming_time() {
        return this.consuming_time;
    }

    public String getContrast() {
        return this.contrast;
    }

    public String getDegree() {
        return this.degree;
    }

    /**
     * The card file is held as a String, so binary content must already be in text form before
     * setFile is called; nothing here encodes or decodes it.
     */
    public String getFile() {
        return this.file;
    }

    public void setConsuming_time(String consuming_time) {
        this.consuming_time = consuming_time;
    }

    public void setContrast(String value) {
        this.contrast = value;
    }

    /**
     * The degree limit for library A is not enforced; any String, or null, is stored.
     */
    public void setDegree(String value) {
        this.degree = value;
    }

    public void setFile(String value) {
        this.file = value;
    }
}
