/*
 * Joins Parcelable and Serializable into one type that adds no members.
 */
package com.galvizo.data;

import android.os.Parcelable;

import java.io.Serializable;

public interface CDataInterface extends Parcelable, Serializable {
}
