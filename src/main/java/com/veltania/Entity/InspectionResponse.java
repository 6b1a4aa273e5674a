package com.veltania.Entity;

public class InspectionResponse implements BaseRequest {
        private String ORG_CODE;
        private String ORG_NAME;
        private String EMP_ID_SEND;
        private String EMP_NAME_SEND;
        private String APPLY_DEPT_CODE;
        private String DEPT_NAME;
        /**
         * SEND_TIME keeps whatever text format the source gives, so comparing or sorting by it
         * needs parsing first.
         */
        private String SEND_TIME;
        private String PATIENT_MEDICALREC;
        private String PATIENT_CODE;
        private String RAPIT_TYPE;
        private String PATIENT_TYPE;
        private String EXAMINE_NAME;
        private String EXAMINE_SHOW;
        /**
         * EXAMINE_SHOW, EXAMINE_RESULT and RECEIVEVALUE are independent, and setting one never
         * fills another.
         */
        private String EXAMINE_RESULT;
        private String RECEIVEVALUE;

        public String getORG_CODE() {
            return ORG_CODE;
        }

        public void setORG_CODE(String value) {
            this.ORG_CODE = value;
        }

        public String getEMP_ID_SEND() {
            return EMP_ID_SEND;
        }

        public void setEMP_ID_SEND(String value) {
            this.EMP_ID_SEND = value;
        }

        public String getEMP_NAME_SEND() {
            return EMP_NAME_SEND;
        }

        public void setEMP_NAME_SEND(String value) {
            this.EMP_NAME_SEND = value;
        }

        public String getAPPLY_DEPT_CODE() {
            return APPLY_DEPT_CODE;
        }

        public void setAPPLY_DEPT_CODE(String value) {
            this.APPLY_DEPT_CODE = value;
        }

        public String getDEPT_NAME() {
            return DEPT_NAME;
        }

        public void setDEPT_NAME(String value) {
            this.DEPT_NAME = value;
        }

        public String getSEND_TIME() {
            return SEND_TIME;
        }

        public void setSEND_TIME(String value) {
            this.SEND_TIME = value;
        }

        public String getPATIENT_MEDICALREC() {
            return PATIENT_MEDICALREC;
        }

        public void setPATIENT_MEDICALREC(String value) {
            this.PATIENT_MEDICALREC = value;
        }

        public String getPATIENT_CODE() {
            return PATIENT_CODE;
        }

        public void setPATIENT_CODE(String value) {
            this.PATIENT_CODE = value;
        }

        public String getRAPIT_TYPE() {
            return RAPIT_TYPE;
        }

        public void setRAPIT_TYPE(String value) {
            this.RAPIT_TYPE = value;
        }

        public String getPATIENT_TYPE() {
            return PATIENT_TYPE;
        }

        public void setPATIENT_TYPE(String value) {
            this.PATIENT_TYPE = value;
        }

        public String getEXAMINE_NAME() {
            return EXAMINE_NAME;
        }

        public void setEXAMINE_NAME(String value) {
            this.EXAMINE_NAME = value;
        }

        public String getEXAMINE_SHOW() {
            return EXAMINE_SHOW;
        }

        public void setEXAMINE_SHOW(String value) {
            this.EXAMINE_SHOW = value;
        }

        public String getEXAMINE_RESULT() {
            return EXAMINE_RESULT;
        }

        public void setEXAMINE_RESULT(String value) {
            this.EXAMINE_RESULT = value;
        }

        public String getRECEIVEVALUE() {
            return RECEIVEVALUE;
        }

        public void setRECEIVEVALUE(String value) {
            this.RECEIVEVALUE = value;
        }

        /**
         * The ORG_NAME accessors sit apart from ORG_CODE. The two are set separately and nothing
         * keeps them in step.
         */
        public String getORG_NAME() {
            return ORG_NAME;
        }

        public void setORG_NAME(String value) {
            this.ORG_NAME = value;
        }
}
