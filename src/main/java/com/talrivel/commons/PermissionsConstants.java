/*
 * Integer request codes for the permission groups: storage 1, location 2, phone 3, and 5.
 */
package com.talrivel.commons;

public class PermissionsConstants {

    public static final int STORAGE_GROUP_CODE = 0x01;

    public static final int LOCATION_GROUP_CODE = 0x02;

    public static final int PHONE_GROUP_CODE = 0x03;

    public static final int GROUP_CODE = 0x05;

}
