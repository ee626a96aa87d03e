// Stand-in for BubbleView 1.0.x (com.cpiz.library:bubble-view / com.cpiz.android.bubbleview; not served by any registry): small working subset.
package com.cpiz.android.bubbleview;

/** Lets BubbleImpl set the real padding (user padding plus arrow room) of its view. */
interface BubbleCallback {
    void setSuperPadding(int left, int top, int right, int bottom);
}
