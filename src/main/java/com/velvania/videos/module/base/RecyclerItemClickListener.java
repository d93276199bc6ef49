/*
 * Row tap callback, given the tapped view and its adapter position.
 */
package com.velvania.videos.module.base;

import android.view.View;

public interface RecyclerItemClickListener {
    void onItemClickListener(View view, int position);
}
