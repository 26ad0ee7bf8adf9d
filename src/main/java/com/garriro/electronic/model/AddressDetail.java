package com.garriro.electronic.model;

/**
 * Reply of address_detail; no field is read.
 */
public class AddressDetail {
}
