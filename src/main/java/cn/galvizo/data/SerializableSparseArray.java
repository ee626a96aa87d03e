package cn.galvizo.data;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * Only the marker interface is added here; no serialization methods are defined.
 */
public class SerializableSparseArray<E> extends SparseArray<E> implements Serializable {

	/* Constants
	 *****************************************/
	private static final long serialVersionUID = 5388757581035942403L;
}
