// Stand-in for the publisher SDK's account event codes: each constant carries the int code the SDK sends.
package com.aldatia.authclient_three;

public enum NPCallBackKeys {
    NetworkError(1),
    PermissionsDenied(2),
    SwitchAccountSuccess(3),
    SwitchAccountError(4),
    SignOutSuccess(5),
    AccountTransferSuccess(6),
    BindindSuccess(7),
    InformalLoginSuccess(8),
    GooglePlaySignInSuccess(9),
    NPSignInSuccess(10);

    public final int code;

    NPCallBackKeys(int code) {
        this.code = code;
    }

    public static NPCallBackKeys valueOf(int code) {
        for (NPCallBackKeys key : values()) {
            if (key.code == code) {
                return key;
            }
        }
        throw new IllegalArgumentException("No NPCallBackKeys with code " + code);
    }
}
