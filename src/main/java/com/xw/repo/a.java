/*
 * Declares a single callback that takes an int id and a SparseArray of strings and must return a
 * non-null SparseArray.
 */
package com.xw.repo;

import android.util.SparseArray;

import androidx.annotation.NonNull;

public interface a {
    @NonNull
    SparseArray<String> a(int id, @NonNull SparseArray<String> value);
}
