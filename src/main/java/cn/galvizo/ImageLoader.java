package cn.galvizo;

/** The image loader under this package's name; see cn.galvizo.utils.ImageLoader. */
public final class ImageLoader extends cn.galvizo.utils.ImageLoader {
    private ImageLoader() {
    }
}
