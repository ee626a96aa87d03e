// Stand-in for a missing class of the FCSC account-opening SDK (cn.com.firstcapital.www.fcscsdklib.Size): a width and height in pixels.
package cn.com.firstcapital.www.fcscsdklib;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
