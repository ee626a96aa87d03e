package chart.text;

/** The app's dp conversion and drawing helpers under this package's name; see cn.galvizo.utils.DpUtil. */
public final class DpUtil extends cn.galvizo.utils.DpUtil {
	private DpUtil() {
	}
}
