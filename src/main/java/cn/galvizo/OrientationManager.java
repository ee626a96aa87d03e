package cn.galvizo;

/**
 * Remembers whether the screen is in landscape; BaseAty updates it on configuration changes.
 */
public final class OrientationManager {
    private static final OrientationManager instance = new OrientationManager();
    private volatile boolean landscape;

    private OrientationManager() {
    }

    public static OrientationManager getInstance() {
        return instance;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }
}
