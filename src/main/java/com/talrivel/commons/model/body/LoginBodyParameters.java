/*
 * Login request body holding the phone, password and push registration id.
 */
package com.talrivel.commons.model.body;

import com.talrivel.commons.utlis.StringUtils;

public class LoginBodyParameters {

    public String phone;
    public String password;
    public String registration_id;

    public LoginBodyParameters(String phone, String password, String registration_id) {
        this.phone = phone;
        this.password = password;
        // StringUtils.isEmpty also counts null, whitespace-only text and the literal text "null"
        // as empty. Each of these is stored as "", so registration_id is never null after
        // construction.
        if (StringUtils.isEmpty(registration_id)) {
            this.registration_id = "";
        } else {
            this.registration_id = registration_id;
        }
    }

    @Override
    public String toString() {
        return "LoginBodyParameters{" +
                "phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", registration_id='" + registration_id + '\'' +
                '}';
    }
}
