package com.garriro.electronic.model;

/**
 * Reply of RoomService.creatRoom; no field is read.
 */
public class CreatRoom {
}
