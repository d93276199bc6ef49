/*
 * Base for fragments whose instance survives host re-creation, such as rotation, through
 * setRetainInstance.
 */
package com.velvania.videos.module.base;

import android.os.Bundle;

public class BaseRetainFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Неуничтожаемый фрагмент
        this.setRetainInstance(true);
    }
}
