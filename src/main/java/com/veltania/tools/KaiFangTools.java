/*
 * Static helpers that read display values out of a prescription-continuation response. getPreIds
 * and getTotalMoney walk every Pres in a list, joining prescription ids with commas and summing
 * parsed amounts. The other getters read one field from the first Pres, or from getOisPresContinue
 * for the ID card, and return "" when that source is null or empty.
 */
package com.veltania.tools;

import com.veltania.Entity.XuFang.MedicineResponse;

import java.util.List;

public class KaiFangTools {
    /**
     * Ids "A1", "B2" and "C3" give "A1,B2,C3"; a null or empty list gives "".
     */
    public static String getPreIds(List<MedicineResponse.Pres> pres){
        String preIds = "";
        if(pres != null && pres.size() > 0){
            for(MedicineResponse.Pres pre : pres){
                // A null or empty preIds means nothing has been kept yet, so no leading comma is
                // added.
                if(preIds != null && !preIds.equals("")){
                    preIds += "," + pre.getOisPresInfoForContinue().getPresId();
                } else {
                    preIds = pre.getOisPresInfoForContinue().getPresId();
                }
            }
        }
        // Covers the case where the last id assigned was null.
        return preIds != null ? preIds : "";
    }

    /**
     * Amounts "12.5" and "3.25" sum to "15.75"; null or empty amounts are skipped, while
     * non-numeric text makes Float.parseFloat throw.
     */
    public static String getTotalMoney(List<MedicineResponse.Pres> pres){
        float totalAmount = 0.0f;
        if(pres != null && pres.size() > 0){
            for(MedicineResponse.Pres pre : pres){
                if(pre.getOisPresInfoForContinue().getAmount() != null && !pre.getOisPresInfoForContinue().getAmount().equals("")){
                    totalAmount += Float.parseFloat(pre.getOisPresInfoForContinue().getAmount());
                }
            }
        }
        // 格式化为两位小数
        return String.format("%.2f", totalAmount);
    }

    /**
     * Only the first prescription's branch name is used; later entries are ignored.
     */
    public static String getHosName(MedicineResponse medicativeResponse){
        String hosName = "";
        if(medicativeResponse.getPres() != null && medicativeResponse.getPres().size() > 0){
            MedicineResponse.Pres pre = medicativeResponse.getPres().get(0);
            hosName = pre.getOisPresInfoForContinue().getBranchName();
        }
        return hosName;
    }

    public static String getDiagnosticInfo(MedicineResponse medicativeResponse){
        String diagnostic = "";
        if(medicativeResponse.getPres() != null && medicativeResponse.getPres().size() > 0){
            MedicineResponse.Pres pre = medicativeResponse.getPres().get(0);
            diagnostic = pre.getOisPresInfoForContinue().getDiagnose();
        }
        return diagnostic;
    }

    public static String getPatName(MedicineResponse medicativeResponse){
        String patName = "";
        if(medicativeResponse.getPres() != null && medicativeResponse.getPres().size() > 0){
            MedicineResponse.Pres pre = medicativeResponse.getPres().get(0);
            patName = pre.getOisPresInfoForContinue().getPatName();
        }
        return patName;
    }

    public static String getPatIdcard(MedicineResponse medicativeResponse){
        String patIdCard = "";
        if(medicativeResponse.getOisPresContinue() != null){
            patIdCard = medicativeResponse.getOisPresContinue().getPatIdCard();
        }
        return patIdCard;
    }
}
