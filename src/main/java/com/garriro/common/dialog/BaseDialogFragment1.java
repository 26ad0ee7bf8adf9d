package com.garriro.common.dialog;

/**
 * Centered input dialog base, a little wider than BaseDialogFragment.
 */
public abstract class BaseDialogFragment1 extends BaseDialogFragment {

    @Override
    protected float getWidthScale() {
        return 0.85f;
    }
}
