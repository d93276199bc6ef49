/*
 * Callback an adapter fires each time it binds its last row.
 */
package com.velvania.videos.module.base;

public interface RecyclerLastItemListener {
    void onLastItem();
}
