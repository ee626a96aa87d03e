// Stand-in for the ID-card OCR native library (com.intsig.nativelib.IDCardScan, vendor SDK no registry serves).
// The native recogniser does not exist on the JVM: recognition always fails (negative code) and
// the result stays empty.
package com.intsig.nativelib;

public class IDCardScan {
    /** Returned when nothing was recognised. */
    public static final int RECOGNIZE_FAILED = -1;

    public static int RecognizeCardPreview(byte[] yuv, int width, int height, Result result, int type) {
        return RECOGNIZE_FAILED;
    }

    public static class Result {
        public int linesNum;
        public String[] lineText = new String[0];
        public int[] lineType = new int[0];
        private int cardType = -1;
        private int cardComplete;

        public boolean isEmpty() {
            return linesNum == 0;
        }

        public int getCardType() {
            return cardType;
        }

        public int getCardComplete() {
            return cardComplete;
        }
    }
}
