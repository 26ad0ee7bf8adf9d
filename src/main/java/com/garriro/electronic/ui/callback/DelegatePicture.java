package com.garriro.electronic.ui.callback;

/**
 * Implemented by a picture grid adapter so ItemDragHelperCallback can move and delete its items.
 * Positions are adapter positions.
 */
public interface DelegatePicture {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDelete(int position);
}
