// Stand-in for Google Play services' OnSuccessListener: not the real library; see Task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
