package com.unity3d.ads.plugins.base;

/**
 * A platform's error code and message, as the host reads them.
 */
public class ErrorClient {

    private final int code;
    private final String message;

    private ErrorClient(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The only way to build one; code and message are kept as given, with no null check.
     */
    public static ErrorClient create(int code, String message) {
        return new ErrorClient(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
