// Stand-in for the Shanyan one-tap mobile login SDK: the error it answers with (code and message).
package com.lorverio.lib.shanyan;

public class CMCCException extends Exception {

    private final int code;

    public CMCCException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
