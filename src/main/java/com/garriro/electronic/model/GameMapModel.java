/*
 * The outer class has no members. It only scopes the static nested GameMapModels, whose id, name
 * and image link are read through getters.
 */
package com.garriro.electronic.model;

/**
 * Holder of the map type returned by api_game/game/ditu.
 */
public class GameMapModel {

    public static class GameMapModels {

        private String id;
        private String name;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
