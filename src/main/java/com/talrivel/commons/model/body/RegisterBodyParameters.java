/*
 * Registration request body holding the phone, the password and its repeat, a code and master_uid,
 * each stored exactly as passed. Unlike LoginBodyParameters, it does no normalisation, so null
 * arguments stay null. master_uid is text here, while UserInfo holds it as an int.
 */
package com.talrivel.commons.model.body;

public class RegisterBodyParameters {

    public String phone;
    public String password;
    public String repassword;
    public String code;
    public String master_uid;

    public RegisterBodyParameters(String phone, String password, String repassword, String code, String master_uid) {
        this.phone = phone;
        this.password = password;
        this.repassword = repassword;
        this.code = code;
        this.master_uid = master_uid;
    }

    @Override
    public String toString() {
        return "RegisterBodyParameters{" +
                "phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", repassword='" + repassword + '\'' +
                ", code='" + code + '\'' +
                ", master_uid='" + master_uid + '\'' +
                '}';
    }
}
