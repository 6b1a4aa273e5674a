/*
 * Bean of sixteen String values, all keyed with the T_YW_CZRK_ prefix, mapped to and from JSON by
 * fastjson and implementing BaseRequest. Most keys are named three times, on the field, the getter
 * and the setter, always with the same string as the field name. T_YW_CZRK_OP_DT is the one field
 * whose key is declared only on its accessors. Setters assign without this., relying on the
 * parameter's lower-case t_ start to tell it apart from the field.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CZRKResponse implements BaseRequest {
    /**
     * Fields have package access, so code in com.veltania.Entity can read or write them
     * without the accessors. This field has no field-level annotation; its key comes from the
     * accessor annotations alone.
     */
    String T_YW_CZRK_OP_DT;
    @JSONField(name = "T_YW_CZRK_SFZH")
    String T_YW_CZRK_SFZH;
    @JSONField(name = "T_YW_CZRK_JWHMC")
    String T_YW_CZRK_JWHMC;
    @JSONField(name = "T_YW_CZRK_CSRQ")
    String T_YW_CZRK_CSRQ;
    @JSONField(name = "T_YW_CZRK_MZ")
    String T_YW_CZRK_MZ;
    @JSONField(name = "T_YW_CZRK_HH")
    String T_YW_CZRK_HH;
    @JSONField(name = "T_YW_CZRK_YHZGX")
    String T_YW_CZRK_YHZGX;
    @JSONField(name = "T_YW_CZRK_CYM")
    String T_YW_CZRK_CYM;
    @JSONField(name = "T_YW_CZRK_XM")
    String T_YW_CZRK_XM;
    @JSONField(name = "T_YW_CZRK_HJDXZ")
    String T_YW_CZRK_HJDXZ;
    @JSONField(name = "T_YW_CZRK_JGSSXQ")
    String T_YW_CZRK_JGSSXQ;
    @JSONField(name = "T_YW_CZRK_XB")
    String T_YW_CZRK_XB;
    @JSONField(name = "T_YW_CZRK_RYZT")
    String T_YW_CZRK_RYZT;
    @JSONField(name = "T_YW_CZRK_ZJ")
    String T_YW_CZRK_ZJ;
    @JSONField(name = "T_YW_CZRK_JWH")
    String T_YW_CZRK_JWH;
    @JSONField(name = "T_YW_CZRK_ZJMC")
    String T_YW_CZRK_ZJMC;

    /**
     * Accessors for the field whose key is declared only on these two methods, so both annotations
     * must keep the same string.
     */
    @JSONField(name = "T_YW_CZRK_OP_DT")
    public String getT_YW_CZRK_OP_DT() {
        return T_YW_CZRK_OP_DT;
    }
    @JSONField(name = "T_YW_CZRK_OP_DT")
    public void setT_YW_CZRK_OP_DT(String t_YW_CZRK_OP_DT) {
        // The parameter begins with lower-case t_, so T_YW_CZRK_OP_DT here is the field. Renaming
        // the parameter to the field's exact spelling would shadow the field, turning this into a
        // self-assignment that leaves the field unchanged.
        T_YW_CZRK_OP_DT = t_YW_CZRK_OP_DT;
    }

    @JSONField(name = "T_YW_CZRK_SFZH")
    public String getT_YW_CZRK_SFZH() {
        return T_YW_CZRK_SFZH;
    }

    @JSONField(name = "T_YW_CZRK_SFZH")
    public void setT_YW_CZRK_SFZH(String t_YW_CZRK_SFZH) {
        // The same case-only distinction between parameter and field applies to every setter in
        // this class.
        T_YW_CZRK_SFZH = t_YW_CZRK_SFZH;
    }

    @JSONField(name = "T_YW_CZRK_JWHMC")
    public String getT_YW_CZRK_JWHMC() {
        return T_YW_CZRK_JWHMC;
    }

    @JSONField(name = "T_YW_CZRK_JWHMC")
    public void setT_YW_CZRK_JWHMC(String t_YW_CZRK_JWHMC) {
        T_YW_CZRK_JWHMC = t_YW_CZRK_JWHMC;
    }

    @JSONField(name = "T_YW_CZRK_CSRQ")
    public String getT_YW_CZRK_CSRQ() {
        return T_YW_CZRK_CSRQ;
    }

    @JSONField(name = "T_YW_CZRK_CSRQ")
    public void setT_YW_CZRK_CSRQ(String t_YW_CZRK_CSRQ) {
        T_YW_CZRK_CSRQ = t_YW_CZRK_CSRQ;
    }

    @JSONField(name = "T_YW_CZRK_MZ")
    public String getT_YW_CZRK_MZ() {
        return T_YW_CZRK_MZ;
    }

    @JSONField(name = "T_YW_CZRK_MZ")
    public void setT_YW_CZRK_MZ(String t_YW_CZRK_MZ) {
        T_YW_CZRK_MZ = t_YW_CZRK_MZ;
    }

    @JSONField(name = "T_YW_CZRK_HH")
    public String getT_YW_CZRK_HH() {
        return T_YW_CZRK_HH;
    }

    @JSONField(name = "T_YW_CZRK_HH")
    public void setT_YW_CZRK_HH(String t_YW_CZRK_HH) {
        T_YW_CZRK_HH = t_YW_CZRK_HH;
    }

    @JSONField(name = "T_YW_CZRK_YHZGX")
    public String getT_YW_CZRK_YHZGX() {
        return T_YW_CZRK_YHZGX;
    }

    @JSONField(name = "T_YW_CZRK_YHZGX")
    public void setT_YW_CZRK_YHZGX(String t_YW_CZRK_YHZGX) {
        T_YW_CZRK_YHZGX = t_YW_CZRK_YHZGX;
    }

    @JSONField(name = "T_YW_CZRK_CYM")
    public String getT_YW_CZRK_CYM() {
        return T_YW_CZRK_CYM;
    }

    @JSONField(name = "T_YW_CZRK_CYM")
    public void setT_YW_CZRK_CYM(String t_YW_CZRK_CYM) {
        T_YW_CZRK_CYM = t_YW_CZRK_CYM;
    }

    @JSONField(name = "T_YW_CZRK_XM")
    public String getT_YW_CZRK_XM() {
        return T_YW_CZRK_XM;
    }

    @JSONField(name = "T_YW_CZRK_XM")
    public void setT_YW_CZRK_XM(String t_YW_CZRK_XM) {
        T_YW_CZRK_XM = t_YW_CZRK_XM;
    }

    @JSONField(name = "T_YW_CZRK_HJDXZ")
    public String getT_YW_CZRK_HJDXZ() {
        return T_YW_CZRK_HJDXZ;
    }

    @JSONField(name = "T_YW_CZRK_HJDXZ")
    public void setT_YW_CZRK_HJDXZ(String t_YW_CZRK_HJDXZ) {
        T_YW_CZRK_HJDXZ = t_YW_CZRK_HJDXZ;
    }

    @JSONField(name = "T_YW_CZRK_JGSSXQ")
    public String getT_YW_CZRK_JGSSXQ() {
        return T_YW_CZRK_JGSSXQ;
    }

    @JSONField(name = "T_YW_CZRK_JGSSXQ")
    public void setT_YW_CZRK_JGSSXQ(String t_YW_CZRK_JGSSXQ) {
        T_YW_CZRK_JGSSXQ = t_YW_CZRK_JGSSXQ;
    }

    @JSONField(name = "T_YW_CZRK_XB")
    public String getT_YW_CZRK_XB() {
        return T_YW_CZRK_XB;
    }

    @JSONField(name = "T_YW_CZRK_XB")
    public void setT_YW_CZRK_XB(String t_YW_CZRK_XB) {
        T_YW_CZRK_XB = t_YW_CZRK_XB;
    }

    /**
     * Every accessor pair is a plain pass-through that trims, checks and converts nothing. Values
     * arrive exactly as parsed, and a field never set stays null.
     */
    @JSONField(name = "T_YW_CZRK_RYZT")
    public String getT_YW_CZRK_RYZT() {
        return T_YW_CZRK_RYZT;
    }

    @JSONField(name = "T_YW_CZRK_RYZT")
    public void setT_YW_CZRK_RYZT(String t_YW_CZRK_RYZT) {
        T_YW_CZRK_RYZT = t_YW_CZRK_RYZT;
    }

    @JSONField(name = "T_YW_CZRK_ZJ")
    public String getT_YW_CZRK_ZJ() {
        return T_YW_CZRK_ZJ;
    }

    @JSONField(name = "T_YW_CZRK_ZJ")
    public void setT_YW_CZRK_ZJ(String t_YW_CZRK_ZJ) {
        T_YW_CZRK_ZJ = t_YW_CZRK_ZJ;
    }

    @JSONField(name = "T_YW_CZRK_JWH")
    public String getT_YW_CZRK_JWH() {
        return T_YW_CZRK_JWH;
    }

    @JSONField(name = "T_YW_CZRK_JWH")
    public void setT_YW_CZRK_JWH(String t_YW_CZRK_JWH) {
        T_YW_CZRK_JWH = t_YW_CZRK_JWH;
    }

    @JSONField(name = "T_YW_CZRK_ZJMC")
    public String getT_YW_CZRK_ZJMC() {
        return T_YW_CZRK_ZJMC;
    }

    /**
     * Last accessor pair. A new field follows the same three-annotation pattern, and its setter
     * parameter needs a name distinct from the field.
     */
    @JSONField(name = "T_YW_CZRK_ZJMC")
    public void setT_YW_CZRK_ZJMC(String t_YW_CZRK_ZJMC) {
        T_YW_CZRK_ZJMC = t_YW_CZRK_ZJMC;
    }
}
