package com.garriro.common.dialog;

/**
 * Full-width dialog base on a transparent window, for content that sizes itself to the screen.
 */
public abstract class BaseDialogFragment2 extends BaseDialogFragment {

    @Override
    protected float getWidthScale() {
        return 1.0f;
    }
}
