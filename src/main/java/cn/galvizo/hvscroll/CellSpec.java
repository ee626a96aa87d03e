/*
 * Holds one cell's settings: a key that header views compare by identity, a viewClass, a weight,
 * and optional args from which PatternerHeader reads its SortOption.
 */
package cn.galvizo.hvscroll;

public class CellSpec {
	public Object key;
	public Class viewClass;
	public Object[] args;
	public float weight;
	int order;

	public CellSpec(Object key, Class viewClass, float weight) {
		super();
		this.key = key;
		this.viewClass = viewClass;
		this.weight = weight;
	}

	public CellSpec(Object key, Class viewClass, float weight, Object... args) {
		super();
		this.key = key;
		this.viewClass = viewClass;
		this.weight = weight;
		this.args = args;
	}
}
