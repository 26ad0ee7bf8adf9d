package com.garriro.common.widget.bottomnavigation;

/**
 * One tab: the active icon and title, an optional inactive icon, the active text colour and an
 * optional badge.
 */
public class BottomNavigationItem {

    final int mActiveIconResource;
    final String mTitle;
    int mInactiveIconResource;
    int mActiveColorResource;
    TextBadgeItem mBadgeItem;

    public BottomNavigationItem(int activeIconResource, String title) {
        mActiveIconResource = activeIconResource;
        mTitle = title;
    }

    public BottomNavigationItem setInactiveIconResource(int inactiveIconResource) {
        mInactiveIconResource = inactiveIconResource;
        return this;
    }

    public BottomNavigationItem setActiveColorResource(int colorResource) {
        mActiveColorResource = colorResource;
        return this;
    }

    public BottomNavigationItem setBadgeItem(TextBadgeItem badgeItem) {
        mBadgeItem = badgeItem;
        return this;
    }
}
