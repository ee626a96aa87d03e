/*
 * Response holding status and message, plus a data block with a base64 image string, a client id,
 * a watermark and a needCatpcha flag.
 */
package cn.galvizo.level2.pojo;

public class VerificationCode {


    /**
     * status : 0
     * message :
     * data : {"base64Image":"","responseClientId":"","watermark":"","needCatpcha":false}
     */

    public int status;
    public String message;
    public Data data;


    /**
     * A non-static inner class, tied to an enclosing VerificationCode.
     */
    public class Data {
        /**
         * base64Image :
         * responseClientId :
         * watermark :
         * needCatpcha : false
         */

        public String base64Image;
        public String responseClientId;
        public String watermark;
        public boolean needCatpcha;

    }
}
