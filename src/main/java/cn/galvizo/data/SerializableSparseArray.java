package cn.galvizo.data;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SparseArray is not serializable, so its entries are written and read here: size, then each key and value.
 */
public class SerializableSparseArray<E> extends SparseArray<E> implements Serializable {

	/* Constants
	 *****************************************/
	private static final long serialVersionUID = 5388757581035942403L;

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeInt(size());
		for (int i = 0; i < size(); i++) {
			out.writeInt(keyAt(i));
			out.writeObject(valueAt(i));
		}
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		for (int n = in.readInt(); n > 0; n--) {
			put(in.readInt(), (E) in.readObject());
		}
	}
}
