// Stand-in for the TalkingData analytics SDK (TDAccount); not the real SDK.
package com.tendcloud.tenddata;

public class TDAccount {
    public enum AccountType { ANONYMOUS, REGISTERED }
}
