package com.garriro.electronic.model;

import java.util.List;

/**
 * Points entry-fee options for a new match room.
 */
public class GameIntegralBean {

    private List<String> integral;

    public List<String> getIntegral() {
        return integral;
    }
}
