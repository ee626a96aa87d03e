package cn.galvizo.level2.testconfig.vm;

/**
 * One row of the activity test screen: a route URI and the name of the Activity class it opens.
 */
public class TestActItem {
    private final String url;
    private final String className;

    public TestActItem(String url, String className) {
        this.url = url;
        this.className = className;
    }

    public String getUrl() {
        return url;
    }

    public String getClassName() {
        return className;
    }
}
