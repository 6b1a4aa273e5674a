/*
 * One row of a list result, held as five String fields: id, name, sex, death date and status.
 * Codes such as sex and status are not decoded here, and because they are Strings, comparisons
 * must use equals rather than ==.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

/**
 * 死亡登记列表中的一项（getDeathList）
 */
public class DeathlistResponse extends BaseResponse {
    /**
     * The date is kept as the text received, with no parsing, so a format mismatch shows up only
     * in code that parses it.
     */
    private String deathDate;
    private String id;
    private String name;
    private String sex;
    private String status;

    public String getDeathDate() {
        return deathDate;
    }

    public void setDeathDate(String deathDate) {
        this.deathDate = deathDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
