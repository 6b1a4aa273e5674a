/*
 * Groups the result of a continuation-prescription lookup: a list of Pres entries, each pairing
 * one prescription header with its list of detail entries, plus one MedicineOisPresContinue record
 * for the continuation itself. Getters return the stored list references, not copies.
 */
package com.veltania.Entity.XuFang;

import java.io.Serializable;
import java.util.List;

public class MedicineResponse implements Serializable {
    private List<Pres> pres;
    private MedicineOisPresContinue oisPresContinue;

    public List<Pres> getPres() {
        return pres;
    }

    public void setPres(List<Pres> pres) {
        this.pres = pres;
    }

    public MedicineOisPresContinue getOisPresContinue() {
        return oisPresContinue;
    }

    public void setOisPresContinue(MedicineOisPresContinue oisPresContinue) {
        this.oisPresContinue = oisPresContinue;
    }

    /**
     * Pres is a non-static inner class, so each instance needs an enclosing MedicineResponse
     * (outer.new Pres()), and Java serialization of a Pres also writes that enclosing object.
     */
    public class Pres implements Serializable {
        private MedicineOisPresInfoForContinue oisPresInfoForContinue;
        private List<MedicineOisPresDetailInfoForContinue> oisPresDetailInfoForContinue;

        public List<MedicineOisPresDetailInfoForContinue> getOisPresDetailInfoForContinue() {
            return oisPresDetailInfoForContinue;
        }

        public void setOisPresDetailInfoForContinue(List<MedicineOisPresDetailInfoForContinue> oisPresDetailInfoForContinue) {
            this.oisPresDetailInfoForContinue = oisPresDetailInfoForContinue;
        }

        public MedicineOisPresInfoForContinue getOisPresInfoForContinue() {
            return oisPresInfoForContinue;
        }

        public void setOisPresInfoForContinue(MedicineOisPresInfoForContinue oisPresInfoForContinue) {
            this.oisPresInfoForContinue = oisPresInfoForContinue;
        }
    }

}
