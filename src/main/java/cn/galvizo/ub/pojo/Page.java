package cn.galvizo.ub.pojo;

/**
 * One page visit as UBDatabase stores it: the page name, an attribute string, and the times (ms)
 * the page was entered and left.
 */
public class Page {
    private String name;
    private String attr;
    private long enterTime;
    private long exitTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public long getExitTime() {
        return exitTime;
    }

    public void setExitTime(long exitTime) {
        this.exitTime = exitTime;
    }
}
