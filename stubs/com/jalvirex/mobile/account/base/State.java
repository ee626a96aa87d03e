// Stand-in for a missing class of the Jalvirex account-opening SDK (com.jalvirex.mobile.account.base.State): holds the last photo taken.
package com.jalvirex.mobile.account.base;

public class State {
    private static final State STATE = new State();
    private byte[] byteImage;

    public static State getState() {
        return STATE;
    }

    public byte[] getByteImage() {
        return byteImage;
    }

    public void setByteImage(byte[] byteImage) {
        this.byteImage = byteImage;
    }
}
