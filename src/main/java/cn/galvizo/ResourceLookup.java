package cn.galvizo;

/**
 * Finds a drawable of the app by its resource name (a name and a suffix such as "_gray"), without
 * the day/night theme mapping of ColorResolver. Gives 0 when there is no such drawable.
 */
public final class ResourceLookup {

	private ResourceLookup() {
	}

	public static int getDrawableId(String name, String suffix) {
		try {
			return cn.galvizo.pf.R.drawable.class.getField(name + suffix).getInt(null);
		} catch (NoSuchFieldException e) {
			return 0;
		} catch (IllegalAccessException e) {
			return 0;
		}
	}
}
