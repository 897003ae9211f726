/*
 * Flat user account record with public fields for identity, token, balance and income figures,
 * apprentice counts and the push registration id. Numeric fields default to zero, gender defaults
 * to a fixed text value and the other strings default to null. toString prints every field, the
 * token included.
 */
package com.talrivel.commons.model;

public class UserInfo {

    public String user_id;  //用户ID
    public String phone;
    public String nickname;
    public String avatar;
    public double balance; //账户余额
    public boolean is_cashes_process; //是否提现中，true：已提交提现申请
    public String token;
    public double today_income;
    public int today_apprentice;
    public int master_uid;
    public String registration_id;
    public double amount;
    public int apprentice;
    public double commission_income;
    /**
     * gender is text here, whereas UpdateUserInfoBodyParameters carries gender as an int.
     */
    public String gender = "男";

    @Override
    public String toString() {
        return "UserInfo{" +
                "user_id='" + user_id + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", balance=" + balance +
                ", is_cashes_process=" + is_cashes_process +
                ", token='" + token + '\'' +
                ", today_income=" + today_income +
                ", today_apprentice=" + today_apprentice +
                ", master_uid=" + master_uid +
                ", registration_id='" + registration_id + '\'' +
                ", amount=" + amount +
                ", apprentice=" + apprentice +
                ", commission_income=" + commission_income +
                ", gender='" + gender + '\'' +
                '}';
    }
}
