package com.garriro.electronic.ui.callback;

import java.util.Date;

/**
 * Receives the date picked in a time picker, or null when the picker was cancelled.
 */
public interface DelegateDatePicker {
    void selectDate(Date date);
}
