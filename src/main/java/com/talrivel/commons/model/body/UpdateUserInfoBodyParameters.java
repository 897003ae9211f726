/*
 * Profile update body carrying nick_name, an int gender and registration_id, stored as passed.
 * Unlike LoginBodyParameters, a null or blank registration_id is not replaced with an empty
 * string.
 */
package com.talrivel.commons.model.body;

public class UpdateUserInfoBodyParameters {

    public String nick_name;
    public int gender;
    public String registration_id;

    public UpdateUserInfoBodyParameters(String nick_name, int gender, String registration_id) {
        this.nick_name = nick_name;
        this.gender = gender;
        this.registration_id = registration_id;
    }

    @Override
    public String toString() {
        return "UpdateUserInfoBodyParameters{" +
                "nick_name='" + nick_name + '\'' +
                ", gender=" + gender +
                ", registration_id='" + registration_id + '\'' +
                '}';
    }
}
