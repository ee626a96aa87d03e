// Stand-in for a missing class of the Thinkive account-opening SDK (com.thinkive.mobile.account.base.State): holds the last photo taken.
package com.thinkive.mobile.account.base;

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
