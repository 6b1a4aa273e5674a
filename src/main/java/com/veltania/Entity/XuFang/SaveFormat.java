/*
 * Plain bean holding three text fields and two separate nested lists of DrugInfo; each list of
 * lists is stored and returned as the same reference.
 */
package com.veltania.Entity.XuFang;

import java.util.List;

/**
 * 暂存的开方内容：病史和普通、外配处方的药品
 */
public class SaveFormat {
    /**
     * Each is a list of inner lists, so null, an empty outer list and an outer list of empty lists
     * are three distinct states for callers to handle.
     */
    private List<List<DrugInfo>> drugSum_putong;
    private List<List<DrugInfo>> drugSum_waipei;
    private String jiwangshi;
    private String xianbingshi;
    private String zhusu;

    /**
     * The property name keeps the underscore, so under JavaBeans naming it is drugSum_putong.
     */
    public List<List<DrugInfo>> getDrugSum_putong() {
        return drugSum_putong;
    }

    public void setDrugSum_putong(List<List<DrugInfo>> drugSum_putong) {
        this.drugSum_putong = drugSum_putong;
    }

    public List<List<DrugInfo>> getDrugSum_waipei() {
        return drugSum_waipei;
    }

    public void setDrugSum_waipei(List<List<DrugInfo>> drugSum_waipei) {
        this.drugSum_waipei = drugSum_waipei;
    }

    public String getJiwangshi() {
        return jiwangshi;
    }

    public void setJiwangshi(String jiwangshi) {
        this.jiwangshi = jiwangshi;
    }

    public String getXianbingshi() {
        return xianbingshi;
    }

    public void setXianbingshi(String xianbingshi) {
        this.xianbingshi = xianbingshi;
    }

    public String getZhusu() {
        return zhusu;
    }

    public void setZhusu(String zhusu) {
        this.zhusu = zhusu;
    }
}
